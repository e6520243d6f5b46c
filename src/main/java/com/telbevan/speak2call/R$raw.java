/*
 * Holds int IDs for two raw resources under type byte 0x0c, at entries 0 and 1.
 */
package com.telbevan.speak2call;

public final class R$raw {
    public static final int changelog_speak2call = 0x7f0c0000;
    public static final int changelog_speak2call_full = 0x7f0c0001;

    private R$raw() {
    }
}
