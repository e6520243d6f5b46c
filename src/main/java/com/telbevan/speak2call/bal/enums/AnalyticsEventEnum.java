package com.telbevan.speak2call.bal.enums;

/**
 * Events sent to analytics. The codes are also the ids of the quick-action menu items, so they
 * must stay distinct.
 */
public enum AnalyticsEventEnum {

    OpenSettings(1, "Menu", "Open Settings"),
    ShareApplication(2, "Menu", "Share Application"),
    CheckForUpdates(3, "Menu", "Check For Updates"),
    GetFullVersion_Menu(4, "Menu", "Get Full Version"),
    ContactUs(5, "Menu", "Contact Us"),
    MakeCall(6, "Contact", "Make Call"),
    SendSMS(7, "Contact", "Send SMS"),
    SendEmail(8, "Contact", "Send Email"),
    OpenContactDetails(9, "Contact", "Open Contact Details"),
    OpenContactNumberSelection(10, "Contact", "Open Contact Number Selection"),
    contactPhotoChanged(11, "Contact", "Contact Photo Changed");

    private final int code;
    private final String category;
    private final String action;

    AnalyticsEventEnum(int code, String category, String action) {
        this.code = code;
        this.category = category;
        this.action = action;
    }

    /**
     * Get the event with the given code
     * @param code the event code (a quick-action item id)
     * @return the matching event, or null when there is none
     */
    public static AnalyticsEventEnum getAnalyticsEvent(int code) {
        for (AnalyticsEventEnum event : values()) {
            if (event.code == code) {
                return event;
            }
        }

        return null;
    }

    public int getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }
}
