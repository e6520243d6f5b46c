package com.telbevan.speak2call.bal.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telbevan.speak2call.bal.enums.AnalyticsEventEnum;
import com.telbevan.speak2call.bal.enums.AnalyticsScreenEnum;
import com.telbevan.speak2call.bal.logic.Speak2Call_Application;

/**
 * Util class that handles all google analytics actions
 */
public class Speak2Call_AnalyticsUtil {

    /**
     * Method that send event to google analytics service
     * @param analyticsEventEnumToSend - event to send
     */
    public static void sendAnalyticsEvent(AnalyticsEventEnum analyticsEventEnumToSend){

        // Check if need to send event - only for release mode
        if(!Speak2Call_ConstValues.IS_DEBUG) {
            // Any failure while sending is swallowed, so analytics never interrupts the caller.
            try {

                // Send event
                Speak2Call_Application.getS2CApplication().getDefaultTracker().send(
                        new HitBuilders.EventBuilder()
                                .setCategory(analyticsEventEnumToSend.getCategory())
                                .setAction(analyticsEventEnumToSend.getAction())
                                .build());

            } catch (Exception ex) {
            }
        }
    }

    /**
     * Method that send event to analitycs that will register as entrance to the screen
     * @param analyticsScreenEnum - screen to register as entrance
     */
    public static void sendAnalyticsScreen(AnalyticsScreenEnum analyticsScreenEnum){

        // Run only if release mode
        if(!Speak2Call_ConstValues.IS_DEBUG) {

            // A null screen clears the tracker's screen name and sends no hit, so later hits are
            // not tagged with the previous screen.
            try {
                // Obtain the shared Tracker instance.
                Tracker tracker = Speak2Call_Application.getS2CApplication().getDefaultTracker();

                // Check if screen is not null
                if (analyticsScreenEnum != null) {

                    // Set screen name
                    tracker.setScreenName(analyticsScreenEnum.getScreenName());

                    // Send a screen view.
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else {

                    // Reset screen name on analytics
                    tracker.setScreenName(null);
                }

            } catch (Exception ex) {
            }
        }
    }
}
