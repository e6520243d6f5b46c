package com.telbevan.speak2call.bal.enums;

/**
 * Sort order of the contacts. Stored in the preferences as the decimal string of the code.
 */
public enum DisplayOrder {

    ContactName(0),
    CallFrequence(1),
    LastCall(2);

    private final int _code;

    DisplayOrder(int code) {
        this._code = code;
    }

    /**
     * Get the display order with the given code
     * @param code the stored code
     * @return the matching display order, or null when there is none
     */
    public static DisplayOrder getDisplayOrderFromCode(int code) {
        for (DisplayOrder displayOrder : values()) {
            if (displayOrder._code == code) {
                return displayOrder;
            }
        }

        return null;
    }

    public int get_code() {
        return _code;
    }
}
