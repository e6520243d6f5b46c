/*
 * Stores the running Application instance in a static field during onCreate, so code without a
 * Context (such as the preference wrappers) can reach it. It also builds one shared Google
 * Analytics tracker from the global_tracker XML on first request.
 */
package com.telbevan.speak2call.bal.logic;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.telbevan.speak2call.R;

public class Speak2Call_Application extends Application {
    private static Speak2Call_Application S2CApplication;

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        S2CApplication = this;
    }

    //region Properties
    /* Singleton */
    public static Speak2Call_Application getS2CApplication() {
        // Returns null until onCreate has run.
        return S2CApplication;
    }
    //endregion

    //region Public
    synchronized public Tracker getDefaultTracker() {
        // Synchronized so concurrent first calls don't each create a tracker; every later call
        // returns the same instance.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }



    //endregion
}
