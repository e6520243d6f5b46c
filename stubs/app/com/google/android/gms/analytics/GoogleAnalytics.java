// Stand-in for Google Analytics' GoogleAnalytics: hands out trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Entry point that creates trackers.
 */
public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /**
     * @param configResId the tracker's XML configuration, which is not read
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
