// Stand-in for Google Analytics' Tracker: sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Sends hits built by HitBuilders. This stand-in drops them.
 */
public class Tracker {

    public void send(Map<String, String> hit) {
    }

    public void setScreenName(String screenName) {
    }
}
