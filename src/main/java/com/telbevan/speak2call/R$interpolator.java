/*
 * Holds ids 0x7f0a0000 and 0x7f0a0001 for two interpolator resources, in name order.
 */
package com.telbevan.speak2call;

public final class R$interpolator {

    public static final int mr_fast_out_slow_in=0x7f0a0000;
    public static final int mr_linear_out_slow_in=0x7f0a0001;

    private R$interpolator() {
    }
}
