/*
 * Holds constants shared across the app: the characters that can appear in phone numbers, a debug
 * switch, request codes, and the keys used for intent extras and JSON contact details.
 */
package com.telbevan.speak2call.bal.utils;

public class Speak2Call_ConstValues {

    // Special charcters in phone numbers
    public static final String [] SPECIAL_CHARS_IN_PHONE_NUMBER = {"(", "/", ")", "-", "N", ",", ".", "*", ";", "#", "+", " "};
    /**
     * When true, both Speak2Call_AnalyticsUtil methods return without sending anything, so
     * analytics events and screen views are only sent while this stays false.
     */
    public static final boolean IS_DEBUG = false;
    public static final int PURCHASE_BILLING_RESPONSE_RESULT_OK = 0;
    public static final int ACTIVITY_RESULT_RECOGNITION_REQUEST_CODE = 100;
    public static final String INTENT_EXTRA_IS_FROM_COMMAND_ACTIVITY = "IsFromCommandActivity";
    public static final String INTENT_EXTRA_IS_FROM_LANGUAGE_ACTIVITY = "IsFromLanguageActivity";
    public static final String INTENT_EXTRA_OPERATION_TYPE = "OperationType";
    public static final String INTENT_EXTRA_CONTACT = "Contact";
    public static final int ACTIVITY_RESULT_LANGUAGE_ACTIVITY = 1;
    public static final int ACTIVITY_RESULT_LIST_RESULTS_ACTIVITY = 2;
    public static final int ACTIVITY_RESULT_INTRO_ACTIVITY = 3;
    public static final String RESTART_FROM_WITHIN_APP = "RestartFromApp";
    public static final int PURCHASE_PURCHASE_CODE = 160;
    public static final String JSON_CONTACT_DETAILS_PHOTO_ID = "photoId";
    public static final String JSON_CONTACT_DETAILS_CONTACT_ID = "contactId";
}
