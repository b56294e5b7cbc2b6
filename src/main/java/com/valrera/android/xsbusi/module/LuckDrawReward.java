/*
 * One configured draw prize: its amount as a string and an int weight.
 */
package com.valrera.android.xsbusi.module;

public class LuckDrawReward {
    public String amount;
    public int weight;
}
