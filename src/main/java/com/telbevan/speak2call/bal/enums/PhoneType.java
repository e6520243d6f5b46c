package com.telbevan.speak2call.bal.enums;

import android.provider.ContactsContract;

/**
 * Type of a contact's phone number.
 */
public enum PhoneType {
    MOBILE,
    HOME,
    OFFICE,
    OTHER;

    /**
     * Map a ContactsContract phone type to a phone type
     * @param code the ContactsContract.CommonDataKinds.Phone type
     * @return MOBILE, HOME or OFFICE, and OTHER for any other type
     */
    public static PhoneType getPhoneTypeFromCode(int code) {
        switch (code) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return MOBILE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return HOME;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return OFFICE;
            default:
                return OTHER;
        }
    }
}
