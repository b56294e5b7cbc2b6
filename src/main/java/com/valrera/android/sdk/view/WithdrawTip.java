/*
 * Plain data for one tip row: its type, id, shown value, pbMax and expiry time in milliseconds.
 */
package com.valrera.android.sdk.view;

public class WithdrawTip {
    public int type;
    public long id;
    public String value;
    public int pbMax;
    public long expiredTime;
}
