/*
 * Robolectric tests that build each secondary screen, drive it through its views, and check three
 * things: the intents it starts, the values it leaves in the shared preference store, and the rows
 * it renders. Intents are read back with next(). List rows are reached with row(), which lays out
 * the list first so the adapter's views exist. Data is seeded before the screen is built, because
 * the screens read it while they are created. The number picker test, for example, adds phones and
 * searches for the contact before it opens the picker.
 */
package com.telbevan.speak2call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevan.eliran.progresswheel.CircleProgress;
import com.telbevan.speak2call.bal.enums.DisplayOrder;
import com.telbevan.speak2call.bal.enums.LanguageEnum;
import com.telbevan.speak2call.bal.enums.OperationType;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_DialogsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.host.PhoneBookProvider;
import com.telbevan.speak2call.ui.activities.PhoneNumberActivity;
import com.telbevan.speak2call.ui.activities.Speak2CallMainActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_AboutActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_ContactUsActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_PreferenceActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_TranslatorsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The secondary screens (number picker, settings, about, contact us, translators) and the helpers
 * that no screen calls yet.
 */
public class ScreensTest extends AppTest {

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls walk the started
     * intents in order and give null once none are left; the assertNull checks and the draining
     * loop in the Facebook test rely on this.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * ListView creates its child views only during layout, so this measures with unspecified specs
     * and lays the list out in a 1000 by 2000 box before looking up a child. Tests call it again
     * after each click, so the state they read comes from the freshly bound rows.
     */
    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // getChildAt indexes the visible children only, so the adapter position is shifted by the
        // first visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int drawableOf(View row, int id) {
        // The icon is compared by the drawable resource it was created from, not by its pixels;
        // the cast throws ClassCastException if the id is not an ImageView.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private PhoneNumberActivity picker(S2C_Contact contact, OperationType type) {
        Intent intent = new Intent(app, PhoneNumberActivity.class).putExtra("Contact", contact).putExtra("OperationType", type);
        // setup() drives the activity through create, start and resume, so its views can be found
        // right after this returns.
        return Robolectric.buildActivity(PhoneNumberActivity.class, intent).setup().get();
    }

    // The number picker lists the numbers with type icon and description, keeps one stored
    // primary number per contact, calls / texts the tapped number, opens the card, closes.
    @Test
    public void numberPickerCallsTextsAndKeepsOnePrimary() {
        // Four numbers for the same contact id 42, one of each type; the row checks below expect
        // them back in this order.
        PhoneBookProvider.addPhone(app, 42, "Dana Levi", "050-111 1111", Phone.TYPE_MOBILE, 0, 0);
        PhoneBookProvider.addPhone(app, 42, "Dana Levi", "03-222 2222", Phone.TYPE_HOME, 0, 0);
        PhoneBookProvider.addPhone(app, 42, "Dana Levi", "09-333 3333", Phone.TYPE_WORK, 0, 0);
        PhoneBookProvider.addPhone(app, 42, "Dana Levi", "077-444 4444", Phone.TYPE_OTHER, 0, 0);
        // A single contact is seeded, so the first search result is Dana; the cast is needed
        // because the list is not typed as S2C_Contact.
        S2C_Contact dana = (S2C_Contact) Speak2Call_Util.getSearchContacts(app, Arrays.asList("dana")).get(0);

        PhoneNumberActivity activity = picker(dana, OperationType.CALL);
        assertEquals("Dana Levi", ((TextView) activity.findViewById(R.id.tvContactName)).getText().toString());
        ListView list = activity.findViewById(R.id.lstPhones);
        assertEquals(4, list.getAdapter().getCount());
        String[] numbers = {"050-111 1111", "03-222 2222", "09-333 3333", "077-444 4444"};
        // A work number is expected to show the office icon.
        int[] icons = {R.drawable.phone_type_mobile, R.drawable.phone_type_home, R.drawable.phone_type_office, R.drawable.phone_type_other};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            assertEquals(numbers[i], ((TextView) row.findViewById(R.id.txt_PhoneNumber_ListItem)).getText().toString());
            assertEquals(icons[i], drawableOf(row, R.id.img_phoneType_ListItem));
        }
        // Typed numbers describe themselves; "other" without a label gets the default description.
        assertEquals("Mobile", ((TextView) row(list, 0).findViewById(R.id.txt_PhoneNumber_PhoneType)).getText().toString());
        // Row 3 is the TYPE_OTHER number added without a label, so it shows the default
        // description rather than a type name.
        assertEquals(app.getString(R.string.txt_defaultPhoneDescription),
                ((TextView) row(list, 3).findViewById(R.id.txt_PhoneNumber_PhoneType)).getText().toString());

        // The name opens the contact card.
        activity.findViewById(R.id.tvContactName).performClick();
        Intent card = next(activity);
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        // The card URI is the contacts content URI with the contact id appended as a path segment.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42"), card.getData());

        // Primary: checking one number unchecks the other, and the store follows.
        row(list, 1).findViewById(R.id.chk_PhoneList_IsPrimary).performClick();
        // The store is keyed by the contact id as a string and keeps digits only, so "03-222 2222"
        // is stored as "032222222".
        assertEquals("032222222", Speak2Call_SharedPreferencesUtil.getPrimaryNumbers().get("42"));
        row(list, 2).findViewById(R.id.chk_PhoneList_IsPrimary).performClick();
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.chk_PhoneList_IsPrimary)).isChecked());
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.chk_PhoneList_IsPrimary)).isChecked());
        // Checking row 2 replaces the entry instead of adding one, so the map holds exactly one
        // pair: "09-333 3333" stored as "093333333".
        assertEquals(Collections.singletonMap("42", "093333333"), Speak2Call_SharedPreferencesUtil.getPrimaryNumbers());
        // The next search brings the stored primary number back.
        S2C_Contact again = (S2C_Contact) Speak2Call_Util.getSearchContacts(app, Arrays.asList("dana")).get(0);
        // Index 2 is the work number and index 1 the home number, matching the insertion order
        // above.
        assertTrue(again.getNumbers().get(2).getIsPrimary());
        assertFalse(again.getNumbers().get(1).getIsPrimary());
        // Unchecking the primary box forgets it (the store keeps digits only, the number has dashes).
        row(list, 2).findViewById(R.id.chk_PhoneList_IsPrimary).performClick();
        // The message prints the stored map if the assertion fails.
        assertTrue("unchecked primary still stored: " + Speak2Call_SharedPreferencesUtil.getPrimaryNumbers(),
                Speak2Call_SharedPreferencesUtil.getPrimaryNumbers().isEmpty());

        // A tap calls the tapped number and closes the picker.
        list.performItemClick(row(list, 3), 3, 3);
        Intent call = next(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel URI carries the number as displayed, dashes and space included.
        assertEquals(Uri.parse("tel:077-444 4444"), call.getData());
        assertTrue(activity.isFinishing());

        // In SMS mode the tap texts the number; close finishes without starting anything.
        PhoneNumberActivity sms = picker(dana, OperationType.SMS);
        ListView smsList = sms.findViewById(R.id.lstPhones);
        smsList.performItemClick(row(smsList, 0), 0, 0);
        Intent text = next(sms);
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals(Uri.parse("smsto:050-111 1111"), text.getData());
        // A fresh CALL picker, so the close button is tested on a screen that has not started
        // anything yet.
        PhoneNumberActivity closed = picker(dana, OperationType.CALL);
        closed.findViewById(R.id.imgClose).performClick();
        assertTrue(closed.isFinishing());
        assertNull(next(closed));
    }

    /**
     * Finds the preference's position in the screen's flattened root adapter by identity and
     * clicks that list position, the same path a user tap takes. Passing a null view works because
     * the list dispatches by position.
     */
    private static void click(Speak2Call_PreferenceActivity activity, Preference preference) {
        ListAdapter adapter = activity.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                activity.getListView().performItemClick(null, i, i);
                // idle() runs the work the click posts, such as showing a dialog or starting an
                // activity, before the caller inspects the result.
                idle();
                return;
            }
        }
        // Reached when the preference is not a row of the root adapter, so the test fails with the
        // key in the message.
        throw new AssertionError("not listed: " + preference.getKey());
    }

    /** Opens a list setting and picks the entry with the given value, as the user does. */
    private static void choose(Speak2Call_PreferenceActivity activity, ListPreference preference, String value) {
        click(activity, preference);
        // The index of the value in the entry values is also its row in the dialog the click just
        // opened.
        int index = preference.findIndexOfValue(value);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
        idle();
    }

    private Preference pref(Speak2Call_PreferenceActivity activity, int key) {
        // Keys are string resources, so the test looks preferences up by the same key the app
        // stores under.
        return activity.findPreference(app.getString(key));
    }

    // Every setting lands under the key the app reads; timer and languages summaries follow.
    @Test
    public void settingsAreStoredWhereTheAppReadsThem() {
        // Two languages are selected before the screen is built, so the language setting starts
        // with both.
        selectLanguages("en-US", "he-IL");
        Speak2Call_Util.isFullVersion = true;
        Speak2Call_PreferenceActivity s = Robolectric.buildActivity(Speak2Call_PreferenceActivity.class).setup().get();

        // List settings store strings: "0" is read back as DisplayOrder.ContactName and "30" as
        // the int 30.
        choose(s, (ListPreference) pref(s, R.string.settings_displayOrder_Key), "0");
        assertEquals(DisplayOrder.ContactName, Speak2Call_SharedPreferencesUtil.getDisplayOrder());
        choose(s, (ListPreference) pref(s, R.string.settings_fontSize_Key), "30");
        assertEquals(30, Speak2Call_SharedPreferencesUtil.getFontSize());
        // "iw" is the legacy language code Java's Locale uses for Hebrew.
        choose(s, (ListPreference) pref(s, R.string.settings_displayLanguage_Key), "iw");
        assertEquals(LanguageEnum.Hebrew, Speak2Call_SharedPreferencesUtil.getDisplayLanguage());

        Preference timer = pref(s, R.string.settings_timerDelay_Key);
        // The timer value is in milliseconds: the starting summary is "5 seconds", and choosing
        // "10000" gives 10000 ms and "10 seconds".
        assertEquals("5 seconds", timer.getSummary().toString());
        choose(s, (ListPreference) timer, "10000");
        assertEquals(10000, Speak2Call_SharedPreferencesUtil.getTimerTime());
        assertEquals("10 seconds", timer.getSummary().toString());
        // The value "0" turns the timer off; the summary then shows the NoTimer text instead of a
        // number of seconds.
        choose(s, (ListPreference) timer, "0");
        assertFalse(Speak2Call_SharedPreferencesUtil.isShowTimer());
        assertEquals(app.getString(R.string.NoTimer), timer.getSummary().toString());

        // The switches: one tap each flips the value the app reads.
        click(s, pref(s, R.string.settings_callImmediately_Key));
        click(s, pref(s, R.string.settings_voiceIndication_Key));
        click(s, pref(s, R.string.settings_exactName_Key));
        click(s, pref(s, R.string.settings_searchByPhoneticName_Key));
        click(s, pref(s, R.string.settings_showFavorites_Key));
        click(s, pref(s, R.string.settings_autoShutDown_Key));
        click(s, pref(s, R.string.settings_bluetoothSupport_Key));
        click(s, pref(s, R.string.settings_bluetoothAutoLaunchRecognition_Key));
        click(s, pref(s, R.string.settings_showChangeLog_Key));
        assertTrue(Speak2Call_SharedPreferencesUtil.isAutoDial());
        assertTrue(Speak2Call_SharedPreferencesUtil.isVoiceIndication());
        assertTrue(Speak2Call_SharedPreferencesUtil.isBringExactName());
        assertTrue(Speak2Call_SharedPreferencesUtil.isSearchByPhoneticNames());
        assertFalse(Speak2Call_SharedPreferencesUtil.isLoadFavorites(false));
        assertTrue(Speak2Call_SharedPreferencesUtil.isAutoShutDown());
        assertTrue(Speak2Call_SharedPreferencesUtil.isRecognizeThroughBluetooth(false));
        // This is the one check whose answer depends on another switch: favorites with the
        // Bluetooth flag set load once the Bluetooth auto launch switch has been turned off by the
        // tap above.
        assertTrue("favorites load under Bluetooth once auto start is off", Speak2Call_SharedPreferencesUtil.isLoadFavorites(true));
        assertFalse(Speak2Call_SharedPreferencesUtil.isShowChangeLog());

        // Languages: the supported ones are offered; unchecking English leaves Hebrew selected.
        MultiSelectListPreference languages = (MultiSelectListPreference) pref(s, R.string.settings_language_region_name);
        // Display names come from S2C_Language, so the test does not hard-code language names.
        String english = new S2C_Language("en-US").get_DisplayName(), hebrew = new S2C_Language("he-IL").get_DisplayName();
        // Compared as sets, so the order of the entry values does not matter.
        assertEquals(new HashSet<>(Arrays.asList("en-US", "he-IL", app.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE))),
                new HashSet<>(Arrays.asList(languages.getEntryValues())));
        assertTrue(languages.getSummary().toString().contains(english));
        click(s, languages);
        // The dialog is captured before the clicks, which are then made on that same dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int en = languages.findIndexOfValue("en-US");
        // Clicking the English row unticks it; nothing is saved until the positive button is
        // pressed and idle() lets the change listener run.
        dialog.getListView().performItemClick(null, en, en);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, Speak2Call_SharedPreferencesUtil.getSelectedLanguages().size());
        assertEquals("he-IL", Speak2Call_SharedPreferencesUtil.getSelectedLanguages().get(0).get_LanguageValue());
        assertEquals(hebrew, languages.getSummary().toString());

        // About opens the about screen; change log shows the full log.
        click(s, pref(s, R.string.settings_About_Key));
        // The About setting starts an intent aimed at the about screen, checked by component class
        // name.
        assertEquals(Speak2Call_AboutActivity.class.getName(), next(s).getComponent().getClassName());
        click(s, pref(s, R.string.settings_ChangeLog_Key));
        ShadowAlertDialog log = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(R.string.changelog_full_title), log.getTitle().toString());
        // The full change log is checked only by one line it contains.
        assertTrue(log.getMessage().toString().contains("Sort contacts by name, call frequency or last call"));
    }

    // Version and this year's copyright; the email icon mails the contact address and closes.
    @Test
    public void aboutShowsVersionAndMailsUs() {
        Speak2Call_AboutActivity about = Robolectric.buildActivity(Speak2Call_AboutActivity.class).setup().get();
        // The expected text is the version label, a space, then the version name of the test
        // build.
        assertEquals(app.getString(R.string.version) + " 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(app.getString(R.string.copyrights).replace("{current_year}", year),
                ((TextView) about.findViewById(R.id.txtCopyRights)).getText().toString());

        about.findViewById(R.id.imgAboutEmail).performClick();
        Intent mail = next(about);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // EXTRA_EMAIL is a String array; here it holds just the contact address.
        assertArrayEquals(new String[]{app.getString(R.string.S2C_ContactUsEmail_Value)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(about.isFinishing());
    }

    // The typed subject and message go into the email chooser; cancel closes.
    @Test
    public void contactUsSendsTypedMailOrCancels() {
        Speak2Call_ContactUsActivity form = Robolectric.buildActivity(Speak2Call_ContactUsActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.txtSubject)).setText("Broken search");
        ((EditText) form.findViewById(R.id.txtMessage)).setText("It does not find Dana");
        form.findViewById(R.id.imgSend).performClick();
        Intent chooser = next(form);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser, which keeps it under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Broken search", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It does not find Dana", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{app.getString(R.string.S2C_ContactUsEmail_Value)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(form.isFinishing());

        // A second form, so cancel is tested on a screen that has not sent anything.
        Speak2Call_ContactUsActivity cancelled = Robolectric.buildActivity(Speak2Call_ContactUsActivity.class).setup().get();
        cancelled.findViewById(R.id.imgCancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertNull(next(cancelled));
    }

    // One row per translation of the asset with its translators and completion; the link
    // opens the translation file.
    @Test
    public void translatorsListTheAssetAndLinkTheFile() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is enough to check where the helper points the intent; that same intent
        // then builds the screen, as the helper would.
        Speak2Call_Util.openTranslatorsActivity(caller);
        Intent open = next(caller);
        assertEquals(Speak2Call_TranslatorsActivity.class.getName(), open.getComponent().getClassName());
        Speak2Call_TranslatorsActivity screen = Robolectric.buildActivity(Speak2Call_TranslatorsActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.lstTranslations);
        // Five rows, one per translation listed in the asset.
        assertEquals(5, list.getAdapter().getCount());
        // The progress view offers no getter, so the test reads the private field named "progress"
        // by reflection; renaming that field makes this throw NoSuchFieldException.
        Field progress = CircleProgress.class.getDeclaredField("progress");
        progress.setAccessible(true);
        View hebrew = row(list, 0), french = row(list, 2);
        // Translator names are each prefixed with a bullet and joined with newlines.
        assertEquals("• Noa Levi\n• Amit Cohen", ((TextView) hebrew.findViewById(R.id.txtTranslationNames)).getText().toString());
        assertEquals(100, progress.getInt(hebrew.findViewById(R.id.progressCompleted)));
        assertEquals("• Camille Dubois\n• Hugo Martin", ((TextView) french.findViewById(R.id.txtTranslationNames)).getText().toString());
        assertEquals(55, progress.getInt(french.findViewById(R.id.progressCompleted)));
        assertEquals(R.drawable.flag_il, flag(hebrew, R.id.imgTranslationFlag));
        assertEquals(R.drawable.flag_fr, flag(french, R.id.imgTranslationFlag));

        screen.findViewById(R.id.btnTranslationFile).performClick();
        // The link is started from the application context, so it is read from the application's
        // shadow and must carry FLAG_ACTIVITY_NEW_TASK, checked with a bit mask.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(app.getString(R.string.S2C_OnlineTranslationFileUrl_Value)), link.getData());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // The Facebook page opens in its app, or on the web when no app takes the first link.
    @Test
    public void facebookPageFallsBackToTheWebLink() {
        selectLanguages("en-US");
        Speak2CallMainActivity main = startMain();
        while (next(main) != null) ;
        // The loop drains what the main screen started at launch, so later reads see only the
        // Facebook intents. checkActivities(true) makes startActivity throw when nothing resolves
        // an intent, which is how the missing Facebook app is imitated.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.Speak2Call_FacebookUrl)));
        // Only the web URL has a resolver so far, so the first link fails and the helper falls
        // back to the web one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser("com.example.browser"));

        Speak2Call_Util.openFacebookPage(main);
        assertEquals(web.getData(), next(main).getData());

        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.Speak2Call_FacebookId)));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, browser("com.facebook.katana"));
        Speak2Call_Util.openFacebookPage(main);
        // With a resolver added for the page link, the helper now opens it directly.
        assertEquals(page.getData(), next(main).getData());
        // Exactly one intent was started, so the web link is not opened as well.
        assertNull(next(main));
    }

    private static ResolveInfo browser(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        // The package manager needs an activityInfo with a package and a class name to report a
        // match.
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    // The no-internet and language dialogs carry their texts, the network check follows
    // the active network, and the last selected language can be cleared.
    @Test
    public void helperDialogsNetworkAndLanguageReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog noInternet = Speak2Call_DialogsUtil.getNoInternetConnectionAlertDialog(activity);
        // The dialog is shown first, and its title and message are then read through its shadow.
        noInternet.show();
        assertEquals(app.getString(R.string.no_internet_connection_title), shadowOf(noInternet).getTitle().toString());
        assertEquals(app.getString(R.string.no_internet_connection_body), shadowOf(noInternet).getMessage().toString());
        // This helper returns a builder, so the dialog comes from create().
        AlertDialog languages = Speak2Call_DialogsUtil.getLanguagesConfigurationAlertDialog(activity).create();
        languages.show();
        assertEquals(app.getString(R.string.recognize_from_list_select_language), shadowOf(languages).getTitle().toString());
        assertEquals(app.getString(R.string.languages_are_not_configured_body), shadowOf(languages).getMessage().toString());
        assertFalse(shadowOf(languages).isCancelable());

        assertTrue(Speak2Call_Util.isNetworkAvailable());
        // The shadow starts with an active network; clearing it makes the check report no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Speak2Call_Util.isNetworkAvailable());

        Speak2Call_SharedPreferencesUtil.setLastSelectedLanguage(new S2C_Language("he-IL"));
        assertEquals("he-IL", Speak2Call_SharedPreferencesUtil.getLastSelectedLanguage().get_LanguageValue());
        Speak2Call_SharedPreferencesUtil.clearLastSelectedLanguage();
        // Clearing removes the key itself from the default preferences rather than storing an
        // empty value.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains(app.getString(R.string.settings_lastSelectedLanguage_Key)));
        // After clearing, the getter returns a language with an empty value, not null.
        assertEquals("", Speak2Call_SharedPreferencesUtil.getLastSelectedLanguage().get_LanguageValue());
    }
}
