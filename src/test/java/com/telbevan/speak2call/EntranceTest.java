/*
 * Drives EntranceActivity under Robolectric from the launcher intent or from a restart intent,
 * then plays the parts around it: the intro screen, a recognizer answering the language-details
 * broadcast, permission callbacks and dialog buttons. It then checks which dialog shows and which
 * screen starts next. The stored app version picks the path: none means the intro with request
 * code 3, a stored 7 means the change log, and a stored 1 goes straight on. Each path ends by
 * starting the main screen with request code 2. The default locale is put back after each test
 * because the display-language test changes it.
 */
package com.telbevan.speak2call;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;

import com.telbevan.speak2call.bal.enums.LanguageEnum;
import com.telbevan.speak2call.bal.enums.PermissionType;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.ui.activities.EntranceActivity;
import com.telbevan.speak2call.ui.activities.Speak2CallMainActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_LanguagesActivity;
import com.telbevan.speak2call.ui.intro.Speak2CallIntro;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start at the launcher screen, its change log, the call permissions and the display
 * language; and the supported-languages rule they rest on.
 */
public class EntranceTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so this holds the locale that was in force before
     * that test started.
     */
    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // The display-language test moves the JVM default to German and Hebrew; without this,
        // later tests would read framework texts such as Cancel in that language.
        Locale.setDefault(startLocale);
    }

    private static EntranceActivity launch(Intent intent) {
        // setup runs create, start and resume, and idle then runs what those posted, so the dialog
        // or started screen is in place before the caller asserts.
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class, intent).setup().get();
        idle();
        return entrance;
    }

    /** The launcher as the host starts it. */
    private EntranceActivity launch() {
        // The intent the package manager resolves for the launcher, so the start goes through the
        // manifest's launcher entry with its action and category.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A later start: the version of the manifest is stored, so neither intro nor change log. */
    private EntranceActivity launchAgain() {
        // The tests treat 1 as the manifest's version, since both the first run and the change
        // log's OK store it; an equal stored value skips both the intro and the log.
        Speak2Call_SharedPreferencesUtil.set_appVersion(1);
        return launch();
    }

    /** The recognizer of the host, answering the language-details broadcast. */
    private void recognizerSupports(String... languages) {
        // Registered on the application so the entrance's ordered broadcast reaches it;
        // getResultExtras(true) creates the result bundle when none exists, and the sender reads
        // the list from it when the broadcast completes.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getResultExtras(true).putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                        new ArrayList<>(Arrays.asList(languages)));
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED);
    }

    /** The first run up to the language prompt: the intro, its done button, its result. */
    private EntranceActivity firstRunToPrompt() {
        EntranceActivity entrance = launch();
        ShadowActivity.IntentForResult intro = shadowOf(entrance).getNextStartedActivityForResult();
        assertEquals(Speak2CallIntro.class.getName(), intro.intent.getComponent().getClassName());
        // Request code 3 is how the entrance tells the intro's result apart from the others.
        assertEquals(3, intro.requestCode);
        assertEquals("the version is stored at the first run", 1, Speak2Call_SharedPreferencesUtil.get_appVersion());

        // Robolectric does not carry a result from one activity to another, so the intro is built
        // from the same intent, its Done button sets RESULT_OK, and that code is handed back to
        // the entrance by hand.
        ActivityController<Speak2CallIntro> introScreen = Robolectric.buildActivity(Speak2CallIntro.class, intro.intent).setup();
        introScreen.get().findViewById(R.id.btnIntroDone).performClick();
        assertTrue(introScreen.get().isFinishing());
        shadowOf(entrance).receiveResult(intro.intent, shadowOf(introScreen.get()).getResultCode(), null);
        idle();

        // Only once the intro's result arrives does the entrance ask about languages, as the
        // latest alert.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.please_select_relevant_languages), shadowOf(prompt).getMessage().toString());
        return entrance;
    }

    /**
     * GetSupportedLanguages gives null on an empty store, so this helper is only called after
     * languages were stored.
     */
    private static List<String> supportedValues() {
        List<String> values = new ArrayList<>();
        for (S2C_Language language : Speak2Call_SharedPreferencesUtil.GetSupportedLanguages()) {
            values.add(language.get_LanguageValue());
        }
        return values;
    }

    /** The next screen the activity started, past Robolectric's record of a permission request. */
    private static ShadowActivity.IntentForResult nextStarted(Activity activity) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // Under Robolectric a permission request also records a started activity with
        // ACTION_REQUEST_PERMISSIONS; those records are skipped, and null comes back when none is
        // left.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        return next;
    }

    private static ShadowActivity.IntentForResult assertMainStarted(Activity entrance) {
        ShadowActivity.IntentForResult main = nextStarted(entrance);
        assertEquals(Speak2CallMainActivity.class.getName(), main.intent.getComponent().getClassName());
        // Request code 2 is the one whose result closes the entrance, as the first test shows.
        assertEquals(2, main.requestCode);
        return main;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The click's handler may post work, such as the next dialog or screen; idle runs it
        // before the caller looks.
        idle();
    }

    // First run, the recognizer answers with its languages, YES opens the languages screen
    // and its return goes on to the main screen, whose return closes the entrance.
    @Test
    public void firstRunStoresRecognizerLanguagesAndYesOpensLanguagesScreen() {
        // Worked order: the answer fr-FR, de-DE is stored sorted by display name, Deutsch before
        // français, with the system default value appended last.
        recognizerSupports("fr-FR", "de-DE");
        EntranceActivity entrance = firstRunToPrompt();
        assertEquals(Arrays.asList("de-DE", "fr-FR", app.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE)), supportedValues());

        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult languages = shadowOf(entrance).getNextStartedActivityForResult();
        assertEquals(Speak2Call_LanguagesActivity.class.getName(), languages.intent.getComponent().getClassName());
        // The languages screen starts alone; the main screen waits for its result.
        assertNull("no main screen before the languages are chosen", shadowOf(entrance).getNextStartedActivityForResult());

        // Even a canceled languages screen goes on to the main screen, which then carries
        // IsFromLanguageActivity set to true.
        shadowOf(entrance).receiveResult(languages.intent, Activity.RESULT_CANCELED, null);
        idle();
        ShadowActivity.IntentForResult main = assertMainStarted(entrance);
        assertTrue(main.intent.getBooleanExtra("IsFromLanguageActivity", false));

        // The main screen's result is what finishes the entrance.
        shadowOf(entrance).receiveResult(main.intent, Activity.RESULT_OK, null);
        assertTrue(entrance.isFinishing());
    }

    // First run without a recognizer answer: the installed languages are stored; NO goes
    // on to the main screen.
    @Test
    public void firstRunFallsBackToInstalledLanguagesAndNoGoesToMain() {
        // No receiver is registered here, so the broadcast comes back without languages and the
        // store falls back to the comma-separated installed_languages resource.
        EntranceActivity entrance = firstRunToPrompt();
        List<String> installed = new ArrayList<>(Arrays.asList(app.getString(R.string.installed_languages).split(",")));
        List<String> stored = supportedValues();
        // The last stored entry must be the system default; it is removed so the rest can be
        // compared as sorted lists, since the store orders by display name and not by value.
        assertEquals(app.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE), stored.remove(stored.size() - 1));
        Collections.sort(installed);
        Collections.sort(stored);
        assertEquals(installed, stored);

        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // installHost granted the call permissions, so no request is recorded.
        assertNull("call permissions granted: nothing asked", shadowOf(entrance).getLastRequestedPermission());
        assertFalse(assertMainStarted(entrance).intent.hasExtra("IsFromLanguageActivity"));
        // NO skips the choice, so no language counts as configured.
        assertFalse(Speak2Call_SharedPreferencesUtil.isLanguageConfigured());
    }

    // A new version shows the change log; "show full" shows the full log, whose OK stores
    // the version and goes on; the short log's OK does the same; with the setting off none shows.
    @Test
    public void changeLogShowsOnceForNewVersion() {
        // Languages are selected so no language prompt competes with the change log.
        selectLanguages("en-US");
        // A stored 7 differs from the manifest's 1, and that difference is what makes the log
        // show.
        Speak2Call_SharedPreferencesUtil.set_appVersion(7);
        EntranceActivity entrance = launch();
        AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.changelog_title), shadowOf(log).getTitle().toString());
        assertTrue(shadowOf(log).getMessage().toString().contains("Choose a photo for a contact"));
        // The short log holds the newest entries only; the older sort entry appears in the full
        // log alone.
        assertFalse(shadowOf(log).getMessage().toString().contains("Sort contacts"));
        assertNull("nothing goes on while the log shows", shadowOf(entrance).getNextStartedActivityForResult());
        assertFalse("only OK goes on, so Back cannot close the log", shadowOf(log).isCancelable());

        // NEGATIVE is the "show full" button here, not a refusal.
        click(log, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.changelog_full_title), shadowOf(full).getTitle().toString());
        assertTrue(shadowOf(full).getMessage().toString().contains("Sort contacts by name, call frequency or last call"));
        // Opening the full log does not store the version yet; only its OK does.
        assertEquals(7, Speak2Call_SharedPreferencesUtil.get_appVersion());
        click(full, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Speak2Call_SharedPreferencesUtil.get_appVersion());
        assertMainStarted(entrance);

        // The same start again, this time with OK on the short log, which stores 1 as well.
        Speak2Call_SharedPreferencesUtil.set_appVersion(7);
        entrance = launch();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Speak2Call_SharedPreferencesUtil.get_appVersion());
        assertMainStarted(entrance);

        Speak2Call_SharedPreferencesUtil.set_appVersion(7);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.settings_showChangeLog_Key), false).commit();
        // Dialogs are compared by identity: when no new alert shows, the latest stays the one from
        // before this launch.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        entrance = launch();
        assertEquals("no change log with the setting off", before, ShadowAlertDialog.getLatestAlertDialog());
        assertMainStarted(entrance);
    }

    // Missing call permissions are requested; a denial shows the explanation dialog whose
    // restart launches the app again, which asks again (without the language prompt); a grant
    // goes to the main screen.
    @Test
    public void deniedCallPermissionIsExplainedAndAskedAgainAfterRestart() {
        // Supported languages are stored but none selected, so the language prompt still shows and
        // the NEGATIVE click below dismisses it to reach the permission check.
        Speak2Call_SharedPreferencesUtil.setSupportedLanguages(Arrays.asList("en-US"));
        // Only CALL_PHONE is withdrawn, so the request names it alone.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        EntranceActivity entrance = launchAgain();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

        // The request code comes from PermissionType and must match when the result is fed back.
        int code = PermissionType.CallPermissions.get_code();
        ShadowActivity.PermissionsRequest request = shadowOf(entrance).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // Nothing else starts while the request is pending.
        assertNull(nextStarted(entrance));

        // Robolectric does not answer permission requests itself, so the test calls the callback
        // with a denial.
        entrance.onRequestPermissionsResult(code, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // The explanation is a plain Dialog with its own layout, so it is found through
        // ShadowDialog rather than ShadowAlertDialog.
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        assertNull("no main screen without the permission", nextStarted(entrance));
        explanation.findViewById(R.id.btnPermissionRestart).performClick();
        idle();
        assertFalse(explanation.isShowing());
        // The restart is read from the application's record of started activities and must carry
        // RestartFromApp set to true.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("RestartFromApp", false));

        // Kept to compare by identity: the restarted entrance must not show a new prompt.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        EntranceActivity again = launch(restart);
        assertEquals("no language prompt after a restart", prompt, ShadowAlertDialog.getLatestAlertDialog());
        request = shadowOf(again).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);

        // The grant is made in the shadow as well, so later permission checks agree with the
        // result passed below.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        again.onRequestPermissionsResult(code, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertMainStarted(again);
    }

    // The stored display language shows on the screens at the next start, Android's own
    // texts too; "System default" gives the device's language back.
    @Test
    public void displayLanguageSettingShowsOnScreensAtStart() {
        // Languages are selected so no prompt stands between the start and the main screen.
        selectLanguages("en-US");
        assertEquals("Sprechen", displayedAfterStartIn(LanguageEnum.German));
        // The display language changes the JVM default locale, so framework strings follow it too.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Abbrechen", app.getString(android.R.string.cancel));
        assertEquals("the stored code iw finds the Hebrew texts", "דברו", displayedAfterStartIn(LanguageEnum.Hebrew));

        // NotSet brings back the device's language, which is English here.
        assertEquals("Speak", displayedAfterStartIn(LanguageEnum.NotSet));
        assertEquals("Cancel", app.getString(android.R.string.cancel));
    }

    /** The speak button's text on the main screen after a new start in the given display language. */
    private CharSequence displayedAfterStartIn(LanguageEnum language) {
        // commit writes at once, so the launch that follows reads the new code.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settings_displayLanguage_Key), language.getCode()).commit();
        // The entrance applies the language at start; the main screen is built from the intent the
        // entrance started, so it runs in that state.
        Intent main = assertMainStarted(launchAgain()).intent;
        Activity screen = Robolectric.buildActivity(Speak2CallMainActivity.class, main).setup().get();
        // The speak button's content description serves as the sample of a localized text.
        return screen.findViewById(R.id.button_ok).getContentDescription();
    }

    // Rule: supported languages sorted by display name, "ar-ps" left out, system default last,
    // an empty store gives null.
    @Test
    public void supportedLanguagesAreSortedWithoutArPsAndDefaultLast() {
        // Nothing is stored yet, so the result is null.
        assertNull(Speak2Call_SharedPreferencesUtil.GetSupportedLanguages());
        Speak2Call_SharedPreferencesUtil.setSupportedLanguages(Collections.<String>emptyList());
        assertNull(Speak2Call_SharedPreferencesUtil.GetSupportedLanguages());

        // Own-language names: עברית (ישראל), Deutsch (Deutschland), català (Espanya), italiano (Italia)
        Speak2Call_SharedPreferencesUtil.setSupportedLanguages(Arrays.asList("he-IL", "de-DE", "AR-PS", "ca-ES", "it-IT", "ar-ps"));
        // Worked order by own-language name: català, Deutsch, italiano, then the Hebrew name, then
        // the system default. català comes before Deutsch, so the sort ignores letter case; a
        // plain comparison would put the capital D first.
        assertEquals(Arrays.asList("ca-ES", "de-DE", "it-IT", "he-IL", app.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE)), supportedValues());
    }
}
