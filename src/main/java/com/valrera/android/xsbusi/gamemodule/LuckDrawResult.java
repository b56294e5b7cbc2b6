package com.valrera.android.xsbusi.gamemodule;

/**
 * A lucky withdraw won in a draw: it keeps its chance's id and can be paid out until expiredTime.
 */
public class LuckDrawResult {
    public long id;
    public String amount;
    public long expiredTime;
}
