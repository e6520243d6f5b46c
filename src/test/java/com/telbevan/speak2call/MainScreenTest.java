/*
 * Builds Speak2CallMainActivity over phone-book rows added through PhoneBookProvider and
 * preferences committed before the start. It then answers the screen's recognition intents, taps
 * its rows, popups and dialogs, and checks the intents it starts, its toasts, dialogs, spoken text
 * and stored preferences. Recognitions pile up in the activity's started queue, so mic drains them
 * before each tap and next skips them when looking for a call or a screen. Work the screen does on
 * its own threads, the speech volume timer and the auto-dial countdown, is awaited by taking a
 * thread snapshot before and joining the new threads named by a prefix after. The real-spinner
 * property is set before each test and cleared after it.
 */
package com.telbevan.speak2call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import com.telbevan.eliran.progresswheel.ProgressWheel;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.host.PhoneBookProvider;
import com.telbevan.speak2call.ui.activities.PhoneNumberActivity;
import com.telbevan.speak2call.ui.activities.Speak2CallMainActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_ContactUsActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_PreferenceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: voice search, calls, contact actions, favorites, photos, the menu, the full
 * version, rate us and auto shut down.
 */
public class MainScreenTest extends AppTest {
    /**
     * The Robolectric system property that switches its spinner to real selection behavior.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    // Robolectric's spinner reports a selection even on an empty adapter, which a device does not.
    @Before
    public void realSpinner() {
        System.setProperty(REAL_SPINNER, "true");
    }

    @After
    public void shadowSpinner() {
        // Cleared so test classes that run later in the same JVM get Robolectric's default
        // spinner.
        System.clearProperty(REAL_SPINNER);
    }

    // The mic sends the selected language; the results come sorted by the display order and are spoken back.
    @Test
    public void voiceSearchListsSortedResultsAndSpeaksThem() throws Exception {
        johnsAndMary();
        selectLanguages("en-GB");
        // Display order 0 sorts by name; voice indication makes the screen speak its results.
        pref().putString(key(R.string.settings_displayOrder_Key), "0").putBoolean(key(R.string.settings_voiceIndication_Key), true).commit();
        // Threads alive now are left out when awaitThreads looks for the screen's timer.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<Speak2CallMainActivity> controller = Robolectric.buildActivity(Speak2CallMainActivity.class).setup();
        idle();
        Speak2CallMainActivity main = controller.get();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow speech engine never initializes on its own; reporting SUCCESS is what lets
        // the screen speak.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        mic(main);
        Intent recognition = speak(main, "John");

        assertEquals("en-GB", recognition.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // John matches two contacts, and by name John Smith comes before Johnny Walker.
        assertEquals("John Smith, Johnny Walker", names(results(main)));
        assertEquals("2 contacts were found", shadowOf(tts).getLastSpokenText());

        // With the UK locale available, setting the selected language en-GB on the speech engine
        // succeeds, so the single name is spoken in it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        mic(main);
        speak(main, "Mary");
        assertEquals("one result: its name, in the selected language", "Mary Jones", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());

        // Leaving the screen ends the speech's volume timer.
        controller.pause().stop().destroy();
        // java.util.Timer names its threads Timer- plus a number; the join shows the timer ended
        // with the screen.
        awaitThreads(before, "Timer-");
    }

    // Other ends: nothing found, recognizer error, no language selected.
    @Test
    public void voiceSearchNoContactsRecognizerErrorAndNoLanguage() {
        johnsAndMary();
        selectLanguages("en-US");
        Speak2CallMainActivity main = startMain();
        speak(main, "zebra");
        // No contact matches, so the list is empty and a toast says so.
        assertEquals(0, results(main).getCount());
        assertEquals(app.getString(R.string.msg_noContactsFoundToast), ShadowToast.getTextOfLatestToast());

        // The in-app recognizer's error is triggered directly, and NO_MATCH maps to its own toast.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle();
        assertEquals(app.getString(R.string.msg_recognitionNoMatch), ShadowToast.getTextOfLatestToast());

        // With no values at all the stored lists are empty, so no language counts as configured.
        selectLanguages();
        main = startMain();
        mic(main);
        assertEquals(app.getString(R.string.language_not_configured_body),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The mic shows the not-configured alert instead of starting a recognition.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    // Several languages and none chosen yet: the language list opens, and its closing starts recognition in the chosen one.
    @Test
    public void languageChooserCloseStartsRecognition() {
        selectLanguages("en-US", "he-IL");
        Speak2CallMainActivity main = startMain();
        // With two languages and none chosen, the start opens the language list instead of a
        // recognition.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        Spinner languages = main.findViewById(R.id.spinner_languages);
        // Position 1 of the spinner is he-IL, the second stored value.
        languages.setSelection(1);
        idle();
        // Focus coming back, as when the dropdown closes, is what starts the recognition in the
        // chosen language.
        main.onWindowFocusChanged(true);
        assertEquals("he-IL", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    // A command launch in the full version: the in-app recognizer listens under the speak-now dialog, whose Cancel stops it.
    @Test
    public void speakNowDialogListensAndCancels() {
        selectLanguages("en-US");
        // The full version with a command launch listens through SpeechRecognizer instead of a
        // recognition activity.
        Speak2Call_Util.isFullVersion = true;
        ActivityController<Speak2CallMainActivity> controller = Robolectric.buildActivity(Speak2CallMainActivity.class,
                new Intent().putExtra("IsFromCommandActivity", true)).setup();
        Speak2CallMainActivity main = controller.get();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("en-US", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Ready-for-speech is the event that shows the speak-now dialog.
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        Dialog speakNow = ShadowDialog.getLatestDialog();
        assertTrue(speakNow.isShowing());
        // Cancel marks the dialog canceled before dismissing it, so the dismissal lists no
        // results.
        speakNow.findViewById(R.id.btnSpeakNowCancel).performClick();
        idle();
        assertFalse(speakNow.isShowing());
        assertEquals(0, results(main).getCount());

        // Leaving the screen releases the recognizer.
        controller.pause().stop().destroy();
        // Destroying the screen must destroy the recognizer too.
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    // Rule: the display-order setting decides the order of the results (name, call count, last call).
    @Test
    public void displayOrderSettingOrdersResults() {
        // Call counts 2, 9, 5 and last calls 900, 100, 500 give a different order for each
        // setting.
        contact(1, "John Smith", "0501111111", 2, 900);
        contact(2, "Johnny Walker", "0502222222", 9, 100);
        contact(3, "Johanna Brown", "0503333333", 5, 500);
        selectLanguages("en-US");
        // name order (code 0) is in the voice search test; here call count (1) and last call (2)
        String[] expected = {"Johnny Walker, Johanna Brown, John Smith", "John Smith, Johanna Brown, Johnny Walker"};
        // Order 1 sorts by call count, highest first: 9, 5, 2. Order 2 sorts by last call, latest
        // first: 900, 500, 100.
        for (int order = 1; order <= 2; order++) {
            pref().putString(key(R.string.settings_displayOrder_Key), String.valueOf(order)).commit();
            Speak2CallMainActivity main = startMain();
            // joh matches all three names.
            speak(main, "joh");
            assertEquals(expected[order - 1], names(results(main)));
        }
    }

    // A tap calls the only number; several numbers and none preferred open the number picker.
    @Test
    public void tapOnResultCallsOrOpensNumberPicker() {
        contact(1, "John Smith", "0501111111", 0, 0);
        contact(2, "Mary Jones", "0502222222", 0, 0);
        // The same id with a second number makes one contact with two numbers.
        contact(2, "Mary Jones", "0503333333", 0, 0);
        selectLanguages("en-US");
        Speak2CallMainActivity main = startMain();
        speak(main, "john smith");
        tap(results(main), 0);
        // John Smith has one number only, so the tap calls it at once.
        assertCall(main, "0501111111");

        // mic drains the earlier recognitions so that speak answers the new one.
        mic(main);
        speak(main, "mary jones");
        tap(results(main), 0);
        // Two numbers and none preferred: the picker opens with the contact as a serializable
        // extra.
        Intent picker = next(main);
        assertEquals(PhoneNumberActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Mary Jones", ((S2C_Contact) picker.getSerializableExtra("Contact")).getName());
        assertEquals(2, ((S2C_Contact) picker.getSerializableExtra("Contact")).getNumbers().size());
    }

    // One result with auto-dial on counts down on the wheel, then calls.
    @Test
    public void autoDialCountsDownThenCalls() throws Exception {
        contact(1, "John Smith", "0501111111", 0, 0);
        selectLanguages("en-US");
        // Auto-dial on with a 1000 ms countdown.
        pref().putBoolean(key(R.string.settings_callImmediately_Key), true).putString(key(R.string.settings_timerDelay_Key), "1000").commit();
        Speak2CallMainActivity main = startMain();
        // The snapshot is taken after the start so the only new Thread- left is the countdown's.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        speak(main, "john smith");

        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertNotNull(wait.findViewById(R.id.progressWheel));
        // The countdown holds the call back.
        assertNull(next(main));

        // Unnamed threads are called Thread- plus a number; once the countdown thread ends, the
        // dialog is gone and the call has been made.
        awaitThreads(before, "Thread-");
        assertFalse(wait.isShowing());
        assertCall(main, "0501111111");
        // Exactly one call per countdown.
        assertNull(next(main));
    }

    // The countdown's OK calls at once, its Cancel stops the call; timer 0 calls without a countdown.
    @Test
    public void countdownOkCancelAndNoTimer() throws Exception {
        contact(1, "John Smith", "0501111111", 0, 0);
        selectLanguages("en-US");
        // A 60-second delay, so the countdown cannot end on its own while the test runs.
        pref().putBoolean(key(R.string.settings_callImmediately_Key), true).putString(key(R.string.settings_timerDelay_Key), "60000").commit();
        Speak2CallMainActivity main = startMain();
        for (int button : new int[]{R.id.btnCallWaitOk, R.id.btnCallWaitCancel}) {
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            mic(main);
            speak(main, "john smith");
            Dialog wait = ShadowDialog.getLatestDialog();
            ProgressWheel wheel = wait.findViewById(R.id.progressWheel);
            // Polls for up to 5 s until the wheel has moved, so the button is pressed while the
            // countdown is running.
            for (long end = System.currentTimeMillis() + 5000; wheel.getProgress() == 0 && System.currentTimeMillis() < end; )
                Thread.sleep(5);
            wait.findViewById(button).performClick();
            idle();
            // Both buttons end the countdown thread.
            awaitThreads(before, "Thread-");
            // OK calls at once; Cancel calls nothing, which the next check covers.
            if (button == R.id.btnCallWaitOk) assertCall(main, "0501111111");
            assertNull(next(main));
            assertFalse(wait.isShowing());
        }

        // A delay of 0 skips the countdown.
        pref().putString(key(R.string.settings_timerDelay_Key), "0").commit();
        Dialog last = ShadowDialog.getLatestDialog();
        mic(main);
        speak(main, "john smith");
        assertCall(main, "0501111111");
        // No new dialog: the latest is still the one left by the loop.
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    // The photo opens call, SMS, contact card, and email only when the contact has one.
    @Test
    public void photoTapOffersContactActions() {
        johnsAndMary();
        // Only contact 1 gets an email.
        PhoneBookProvider.addEmail(app, 1, "john@example.com");
        selectLanguages("en-US");
        // By name, John Smith is row 0 and Johnny Walker row 1.
        pref().putString(key(R.string.settings_displayOrder_Key), "0").commit();
        Speak2CallMainActivity main = startMain();
        speak(main, "john");
        ListView list = results(main);

        Intent[] started = new Intent[4];
        // The popup's items in order: call, SMS, contact card, email.
        for (int i = 0; i < 4; i++) started[i] = photoAction(main, list, 0, i);
        assertCall(started[0], "0501111111");
        assertEquals(Intent.ACTION_SENDTO, started[1].getAction());
        assertEquals("smsto:0501111111", started[1].getDataString());
        assertEquals(Intent.ACTION_VIEW, started[2].getAction());
        // The contact card opens on the contacts URI followed by the contact's id.
        assertEquals(ContactsContract.Contacts.CONTENT_URI + "/1", started[2].getDataString());
        assertEquals(Intent.ACTION_SEND, started[3].getAction());
        assertEquals("john@example.com", started[3].getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        photoAction(main, list, 1, 0);
        // Johnny Walker has no email, so his popup has three items.
        assertEquals(3, ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildCount());
    }

    // The star adds and removes favorites (stored, toast); the Favorites tab lists them sorted, or says none.
    @Test
    public void starTogglesFavoritesAndTabListsThem() {
        johnsAndMary();
        selectLanguages("en-US");
        Speak2CallMainActivity main = startMain();
        speak(main, "john");
        ListView list = results(main);
        // Without a display-order setting, Johnny Walker comes first.
        assertEquals("Johnny Walker, John Smith", names(list));

        // Row 1 is John Smith with id 1, row 0 Johnny Walker with id 2.
        star(list, 1);
        assertEquals("John Smith " + app.getString(R.string.msg_addedToFavorites), ShadowToast.getTextOfLatestToast());
        star(list, 0);
        // Ids are stored in the order they were added, each followed by a comma.
        assertEquals("1,2,", Speak2Call_SharedPreferencesUtil.getFavoritesValue());
        TabHost tabs = main.findViewById(R.id.tabhost);
        tabs.setCurrentTabByTag(app.getString(R.string.txt_tabFavorites));
        idle();
        // The Favorites tab lists them in the same order as the search.
        assertEquals("Johnny Walker, John Smith", names(main.findViewById(R.id.list_view_favorites)));

        tabs.setCurrentTabByTag(app.getString(R.string.txt_tabContacts));
        star(list, 1);
        assertEquals("John Smith " + app.getString(R.string.msg_removedFromFavorites), ShadowToast.getTextOfLatestToast());
        star(list, 0);
        // Removing both leaves an empty string, not null.
        assertEquals("", Speak2Call_SharedPreferencesUtil.getFavoritesValue());
        tabs.setCurrentTabByTag(app.getString(R.string.txt_tabFavorites));
        idle();
        assertEquals(0, ((ListView) main.findViewById(R.id.list_view_favorites)).getCount());
        // An empty Favorites tab says so in a toast.
        assertEquals(app.getString(R.string.msg_noFavorites), ShadowToast.getTextOfLatestToast());
    }

    // With favorites stored, the favorites-first setting opens on the Favorites tab (and no search); off, on Contacts.
    @Test
    public void favoritesFirstSettingChoosesStartTab() {
        johnsAndMary();
        selectLanguages("en-US");
        // 3 is Mary Jones's id.
        pref().putString(key(R.string.settings_favorites_Key), "3,").commit();
        for (boolean favoritesFirst : new boolean[]{true, false}) {
            pref().putBoolean(key(R.string.settings_showFavorites_Key), favoritesFirst).commit();
            Speak2CallMainActivity main = startMain();
            assertEquals(app.getString(favoritesFirst ? R.string.txt_tabFavorites : R.string.txt_tabContacts),
                    ((TabHost) main.findViewById(R.id.tabhost)).getCurrentTabTag());
            assertEquals("Mary Jones", names(main.findViewById(R.id.list_view_favorites)));
            // Starting on Favorites starts no recognition; starting on Contacts starts one.
            assertEquals(favoritesFirst, shadowOf(main).getNextStartedActivityForResult() == null);
        }
    }

    // Long-pressing the photo picks an avatar, stored and shown on every row of the contact; own photo resets it.
    @Test
    public void photoChooserSetsAndResetsAvatar() {
        johnsAndMary();
        selectLanguages("en-US");
        // John Smith is a favorite, so his avatar must change on the Favorites tab too.
        pref().putString(key(R.string.settings_favorites_Key), "1,").commit();
        Speak2CallMainActivity main = startMain();
        mic(main);
        // The spoken number matches no contact and gives a second row.
        speak(main, "john smith", "0529999999");
        ListView list = results(main);
        ListView favorites = main.findViewById(R.id.list_view_favorites);

        // The view is made fresh from the adapter so its listener belongs to that position.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imgUserPhoto).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_avatar_woman).performClick();
        // The woman avatar is stored as photo code 11 for contact id 1.
        assertEquals("11", Speak2Call_SharedPreferencesUtil.getPhotoCode("1"));
        assertEquals(R.drawable.avatar_woman, photoRes(list, 0));
        assertEquals(R.drawable.avatar_woman, photoRes(favorites, 0));

        list.getAdapter().getView(0, null, list).findViewById(R.id.imgUserPhoto).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_contact_photo).performClick();
        // Choosing the contact's own photo removes the stored code, so the default photo shows.
        assertNull(Speak2Call_SharedPreferencesUtil.getPhotoCode("1"));
        assertEquals(R.drawable.contact_default_photo, photoRes(list, 0));
        assertEquals(R.drawable.contact_default_photo, photoRes(favorites, 0));

        // A row recycled for the spoken number, which is not in the phone book, opens no chooser.
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Position 1's view is built on the view of position 0, as a list recycles rows; the long
        // press then belongs to the number row, and no chooser opens.
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        recycled.findViewById(R.id.imgUserPhoto).performLongClick();
        // The same dialog object as before the long press.
        assertSame(chooser, ShadowDialog.getLatestDialog());
    }

    // The settings button's menu opens settings, share, store page, contact us and the full-version offer.
    @Test
    public void mainMenuItemsStartTheirScreens() {
        Speak2CallMainActivity main = startMain();
        // Menu items by index: settings, share, store page, contact us, full-version offer.
        Intent settings = menu(main, 0);
        assertEquals(Speak2Call_PreferenceActivity.class.getName(), settings.getComponent().getClassName());
        Intent share = menu(main, 1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual SEND intent, whose text is the store page URL.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.Speak2Call_GooglePlay_Url), send.getStringExtra(Intent.EXTRA_TEXT));
        Intent update = menu(main, 2);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(app.getString(R.string.Speak2Call_GooglePlay_Url), update.getDataString());
        assertEquals(Speak2Call_ContactUsActivity.class.getName(), menu(main, 3).getComponent().getClassName());
        // The offer is a dialog, not an activity, so nothing is started.
        assertNull(menu(main, 4));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNotNull(offer.findViewById(R.id.btnFullVersionPurchase));

        Speak2Call_Util.isFullVersion = true;
        main = startMain();
        main.findViewById(R.id.button_settings).performClick();
        // The full version has four items because the offer is left out.
        assertEquals(4, ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildCount());
    }

    // Purchase goes to billing, which answers unpaid: no purchase flow, still free with ads.
    @Test
    public void purchaseAnsweredUnpaidKeepsFreeVersion() {
        Speak2CallMainActivity main = startMain();
        menu(main, 4);
        // Purchase asks billing, which in this setup answers unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFullVersionPurchase).performClick();
        idle();
        // No IntentSender was launched, so no purchase flow began.
        assertNull(shadowOf(main).getLastIntentSenderRequest());
        assertNull(next(main));
        assertFalse(Speak2Call_Util.isFullVersion);
        assertFalse(Speak2Call_SharedPreferencesUtil.getIsFullVersion());
        // The ad stays visible in the free version.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view).getVisibility());
    }

    // A launch from the command activity in the free version offers the full version; closing it ends the screen.
    @Test
    public void commandLaunchInFreeVersionShowsOffer() {
        selectLanguages("en-US");
        Intent intent = new Intent(app, Speak2CallMainActivity.class).putExtra("IsFromCommandActivity", true);
        Speak2CallMainActivity main = Robolectric.buildActivity(Speak2CallMainActivity.class, intent).setup().get();
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer comes before any recognition.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        offer.findViewById(R.id.btnFullVersionClose).performClick();
        // Closing the offer ends the screen.
        assertTrue(main.isFinishing());
    }

    // Calls raise the counter; above 15 the rate-us dialog shows at start: Now -> store page, Later -> 0, Never -> stop.
    @Test
    public void rateUsDialogAfterFifteenCalls() {
        contact(1, "John Smith", "0501111111", 0, 0);
        selectLanguages("en-US");
        // 15 is not above the limit, so no dialog shows at the first start.
        pref().putInt(key(R.string.settings_rateUsCounter_Key), 15).commit();
        Speak2CallMainActivity main = startMain();
        assertNull(ShadowDialog.getLatestDialog());
        speak(main, "john smith");
        tap(results(main), 0);
        // A call raises the counter from 15 to 16.
        assertEquals(16, Speak2Call_SharedPreferencesUtil.getCounterValue());

        int[] buttons = {R.id.btnRateUsNow, R.id.btnRateUsLater, R.id.btnRateUsNever};
        // Expected counters after Now, Later and Never: -1, 0, -1.
        int[] counters = {-1, 0, -1};
        for (int i = 0; i < 3; i++) {
            // Each round starts over at 16, above the limit, so the dialog shows.
            pref().putInt(key(R.string.settings_rateUsCounter_Key), 16).commit();
            main = startMain();
            Dialog rateUs = ShadowDialog.getLatestDialog();
            assertTrue(rateUs.isShowing());
            rateUs.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(counters[i], Speak2Call_SharedPreferencesUtil.getCounterValue());
            Intent store = next(main);
            // Only Now opens the store page.
            assertEquals(i == 0, store != null && app.getString(R.string.Speak2Call_GooglePlay_Url).equals(store.getDataString()));
        }
        Speak2Call_SharedPreferencesUtil.incrementCount();
        // -1 stays -1 after an increment, so a stopped counter never reaches the limit again.
        assertEquals(-1, Speak2Call_SharedPreferencesUtil.getCounterValue());
    }

    // After a call with auto shut down on, the main screen finishes when it comes back; off, it stays.
    @Test
    public void autoShutDownAfterCall() {
        contact(1, "John Smith", "0501111111", 0, 0);
        selectLanguages("en-US");
        // Off first, then on, each round with a new screen.
        for (boolean shutDown : new boolean[]{false, true}) {
            pref().putBoolean(key(R.string.settings_autoShutDown_Key), shutDown).commit();
            ActivityController<Speak2CallMainActivity> controller = Robolectric.buildActivity(Speak2CallMainActivity.class).setup();
            idle();
            speak(controller.get(), "john smith");
            tap(results(controller.get()), 0);
            assertCall(controller.get(), "0501111111");
            // Pause and resume stand for leaving for the call and coming back.
            controller.pause().resume();
            assertEquals(shutDown, controller.get().isFinishing());
        }
    }

    // ---- helpers ----

    private void johnsAndMary() {
        contact(1, "John Smith", "0501111111", 2, 0);
        contact(2, "Johnny Walker", "0502222222", 9, 0);
        // Call counts 2, 9, 0, and no last call for any of them.
        contact(3, "Mary Jones", "0503333333", 0, 0);
    }

    private SharedPreferences.Editor pref() {
        // A new editor each time, so callers must commit.
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    private String key(int id) {
        return app.getString(id);
    }

    private static ListView results(Activity main) {
        return main.findViewById(R.id.list_view_contacts);
    }

    /**
     * Names are joined by ", " in list order, and the result is empty when there are no rows.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++)
            names.append(i > 0 ? ", " : "").append(((S2C_Contact) list.getItemAtPosition(i)).getName());
        return names.toString();
    }

    private static void tap(ListView list, int pos) {
        // The row view is made by the adapter because the list may not be laid out; position and
        // id are both pos.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
    }

    private static void star(ListView list, int pos) {
        // The star's view is made fresh from the adapter, so its listener acts on the contact at
        // pos.
        list.getAdapter().getView(pos, null, list).findViewById(R.id.img_ContactFavorite).performClick();
    }

    private static int photoRes(ListView list, int pos) {
        ImageView photo = list.getAdapter().getView(pos, null, list).findViewById(R.id.imgUserPhoto);
        // The resource the photo drawable was made from.
        return shadowOf(photo.getDrawable()).getCreatedFromResId();
    }

    /** Taps the row's photo, then the popup's item, and returns what it started. */
    private Intent photoAction(Activity main, ListView list, int pos, int item) {
        // The photo tap opens a popup whose LinearLayout children are its items in order.
        list.getAdapter().getView(pos, null, list).findViewById(R.id.imgUserPhoto).performClick();
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
        idle();
        return next(main);
    }

    /** Opens the main menu, taps its item, and returns what it started. */
    private Intent menu(Activity main, int item) {
        main.findViewById(R.id.button_settings).performClick();
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
        idle();
        return next(main);
    }

    /** Drops the recognitions still pending (Robolectric's TabHost starts a second one at start). */
    private static void drain(Activity main) {
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
    }

    /** The last started activity other than a recognition, or null. */
    private static Intent next(Activity main) {
        Intent intent;
        // getNextStartedActivity takes each intent off the queue, so the recognitions before the
        // target are consumed along the way; null comes back when the queue is empty.
        do intent = shadowOf(main).getNextStartedActivity();
        while (intent != null && RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(intent.getAction()));
        return intent;
    }

    /** Taps the mic button after the pending recognitions. */
    private static void mic(Activity main) {
        // Without draining, speak would answer an older pending recognition instead of the one
        // this tap starts.
        drain(main);
        main.findViewById(R.id.button_ok).performClick();
        idle();
    }

    private static void assertCall(Activity main, String number) {
        // Goes through next, so any recognitions queued before the call are skipped.
        assertCall(next(main), number);
    }

    private static void assertCall(Intent call, String number) {
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call's data is the tel: URI of the number.
        assertEquals("tel:" + number, call.getDataString());
    }

    /** Waits (bounded) for the threads named from the prefix that started after the snapshot. */
    private static void awaitThreads(Set<Thread> before, String prefix) throws InterruptedException {
        // Only threads missing from the snapshot and named with the prefix are joined.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (!before.contains(thread) && thread.getName().startsWith(prefix)) {
                // At most 5 s per thread; a thread still alive after that fails the test.
                thread.join(5000);
                assertFalse(thread.getName() + " still running", thread.isAlive());
            }
        // A thread's last step may post to the main looper, such as dismissing the dialog or
        // starting the call; idle runs it before the caller checks.
        idle();
    }
}
