/*
 * Each constant holds the fixed screen name sent to analytics for that screen, read back through
 * getScreenName.
 */
package com.telbevan.speak2call.bal.enums;

/**
 * Screens reported to analytics.
 */
public enum AnalyticsScreenEnum {

    MainActivity("Main"),
    AboutActivity("About"),
    ContactUsActivity("Contact Us");

    private final String screenName;

    AnalyticsScreenEnum(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
