/*
 * Builds the withdraw screen in onCreate: the balance, one button per option from the withdraw
 * config, and WithdrawTipView rows in llTips. The rows cover the next draw, pending chances and
 * lucky withdraws. Buttons and tip rows pay out through the overridable withdraw, whose callback
 * from onWithdraw toasts the outcome and refreshes the balance. On success that callback also
 * clears the row holding the WithdrawTip it was made for. WithdrawActivity2 changes where options
 * come from and how they are paid by overriding loadOptions and withdraw.
 */
package com.valrera.android.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.sdk.view.WithdrawTip;
import com.valrera.android.sdk.view.WithdrawTipView;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

import java.util.Collections;

/**
 * The withdraw screen: the balance, a button per withdraw option, and the lucky-draw tip rows.
 */
public class WithdrawActivity extends Activity {

    private TextView tvAmount;
    private ViewGroup llOptions;
    private ViewGroup llTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuyun_activity_withdraw);
        tvAmount = findViewById(R.id.withdrawAmount);
        llOptions = findViewById(R.id.withdrawOptions);
        llTips = findViewById(R.id.withdrawTips);
        refreshAmount();
        loadOptions();
        if (XSBusiSdk.isLuckyDrawEnable()) {
            // With no lucky data, one TYPE_LUCKDRAW row shows the current score as its value
            // against the next draw score as pbMax, with id and expiredTime 0. Otherwise there is
            // one TYPE_LUCKDRAWNOW row per chance.
            if (XSBusiSdk.getLuckyData().isEmpty()) {
                addTip(WithdrawTipView.TYPE_LUCKDRAW, 0, "" + XSBusiSdk.getScore(), XSBusiSdk.getNextDrawScore(), 0);
            } else {
                addTips(WithdrawTipView.TYPE_LUCKDRAWNOW, XSBusiSdk.getLuckyData());
            }
        }
        addTips(WithdrawTipView.TYPE_WITHDRAWNOW, XSBusiSdk.getLuckyWithdrawList());
    }

    protected void loadOptions() {
        XSBusiSdk.getNewWithdrawConfig(new WithdrawConfigCallback() {
            @Override
            public void onConfig(String json) {
                showOptions(json);
            }
        });
    }

    protected void withdraw(int id, WithdrawCallback callback) {
        XSBusiSdk.withdraw(this, id, callback);
    }

    protected void showOptions(String json) {
        // The JSON must hold a withdraws array whose items carry price, for the label, and id, for
        // the payout.
        JSONArray options = JSON.parseObject(json).getJSONArray("withdraws");
        for (int i = 0; i < options.size(); i++) {
            // Declared final so each button's listener captures its own option.
            final JSONObject option = options.getJSONObject(i);
            Button button = new Button(this);
            button.setText("提现" + option.getString("price") + "元");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null ties no tip row to an option button, so the success loop only
                    // clears rows whose WithdrawTip is itself null.
                    withdraw(option.getIntValue("id"), onWithdraw(null));
                }
            });
            llOptions.addView(button);
        }
    }

    /**
     * A row for each chance or lucky withdraw of the JSON array; pbMax is the seconds it has left.
     */
    private void addTips(int type, String json) {
        for (Object item : JSON.parseArray(json)) {
            JSONObject tip = (JSONObject) item;
            long expiredTime = tip.getLongValue("expiredTime");
            // Integer division truncates toward zero: an item 90,500 ms from expiring gets 90, and
            // one 500 ms past it gets 0.
            addTip(type, tip.getLongValue("id"), tip.getString("amount"), (int) ((expiredTime - XSSdk.getCurrentTime()) / 1000), expiredTime);
        }
    }

    private void addTip(int type, long id, String value, int pbMax, long expiredTime) {
        WithdrawTip tip = new WithdrawTip();
        tip.type = type;
        tip.id = id;
        tip.value = value;
        tip.pbMax = pbMax;
        tip.expiredTime = expiredTime;
        new WithdrawTipView(this, tip).addToContainer(llTips);
    }

    private void refreshAmount() {
        tvAmount.setText("余额：" + XSBusiSdk.getUserAmount() + "元");
    }

    private WithdrawCallback onWithdraw(final WithdrawTip tip) {
        return new WithdrawCallback() {
            @Override
            public void onSuccess(String amount) {
                SafeToast.show(WithdrawActivity.this, "成功提现" + amount + "元", Toast.LENGTH_SHORT);
                refreshAmount();
                // Every child of llTips is cast to WithdrawTipView, and rows are matched by
                // identity, so only the exact WithdrawTip given to onWithdraw is cleared.
                for (int i = 0; i < llTips.getChildCount(); i++) {
                    WithdrawTipView tipView = (WithdrawTipView) llTips.getChildAt(i);
                    if (tipView.getWithdrawTip() == tip) {
                        tipView.clearView();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                SafeToast.show(WithdrawActivity.this, msg, Toast.LENGTH_SHORT);
            }
        };
    }

    public void onLuckyWithdraw(WithdrawTip tip) {
        // tip.id is a long narrowed to int, which keeps its low 32 bits. Ids built from
        // millisecond times exceed int range, so only code that casts the stored id the same way,
        // as takeLuckyWithdraw does, matches it.
        withdraw((int) tip.id, onWithdraw(tip));
    }

    public void onLuckyDrawSuccess(LuckDrawResult result) {
        // The single result is wrapped in a list so addTips can parse it as an array; its public
        // id, amount and expiredTime fields become the keys addTips reads.
        addTips(WithdrawTipView.TYPE_WITHDRAWNOW, JSON.toJSONString(Collections.singletonList(result)));
        refreshAmount();
    }
}
