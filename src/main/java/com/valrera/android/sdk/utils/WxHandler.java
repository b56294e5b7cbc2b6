package com.valrera.android.sdk.utils;

import com.wechat.signin.WeChatSignIn;

public class WxHandler {

    private static final WxHandler instance = new WxHandler();

    public static WxHandler getInstance() {
        return instance;
    }

    public void wxLogin(WXLoginResultCallback callback) {
        wxLoginWithdraw();
        callback.onSuccess();
    }

    /**
     * Signs in with WeChat and registers the user, with no caller to report to.
     */
    public void wxLoginWithdraw() {
        String[] user = WeChatSignIn.login();
        UnityNative.setUserWx(user[0], user[1]);
    }

    public interface WXLoginResultCallback {
        void onSuccess();
        void onFail(String msg);
    }
}
