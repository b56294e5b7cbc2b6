package com.wechat.signin;

import java.util.UUID;

/**
 * Stand-in for the WeChat sign-in service: each login answers a new user as {openid, nickname}.
 */
public class WeChatSignIn {

    public static String[] login() {
        String openid = "wx_" + UUID.randomUUID();
        return new String[]{openid, "user_" + openid.substring(3, 9)};
    }
}
