package com.telbevan.speak2call;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.telbevan.speak2call.bal.enums.PhoneType;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult.DialogResult;
import com.telbevan.speak2call.bal.objects.PhoneNumber;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.host.PhoneBookProvider;
import com.telbevan.speak2call.ui.activities.PhoneNumberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the screens rest on: result order, the contact search passes, the stored favourites,
 * primary numbers, languages and rate-us counter, and the choice of the number to call.
 */
public class RulesTest extends AppTest {
    /** A last-call time in epoch milliseconds, as the phone book keeps it. */
    private static final long T = 1_700_000_000_000L;

    private ArrayList<S2C_Contact> search(String... words) {
        return Speak2Call_Util.getSearchContacts(app, new ArrayList<>(Arrays.asList(words)));
    }

    private List<String> names(String... words) {
        List<String> names = new ArrayList<>();
        for (S2C_Contact c : search(words)) names.add(c.getName());
        return names;
    }

    private S2C_Contact one(String word) {
        ArrayList<S2C_Contact> found = search(word);
        assertEquals(word, 1, found.size());
        return found.get(0);
    }

    private void set(int keyRes, Object value) {
        String key = app.getString(keyRes);
        if (value instanceof Boolean) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, (String) value).commit();
        }
    }

    private static PhoneNumber number(String n) {
        return new PhoneNumber(n, PhoneType.MOBILE, false, null);
    }

    // Display orders: name / calls / last call with their tie-breaks; contacts outside the phone book last.
    @Test
    public void displayOrdersSortPhoneBookContactsFirst() {
        // Last calls 23 and 35 days after T: epoch milliseconds beyond the int range.
        contact(1, "Avi Cohen", "050-0000001", 5, T);
        contact(2, "Avi Cohen", "050-0000002", 9, T + 3_000_000_000L);
        contact(3, "Avi Cohen", "050-0000003", 9, T + 2_000_000_000L);
        contact(4, "Ben Cohen", "050-0000004", 9, T + 3_000_000_000L);
        contact(5, "Dan Cohen", "050-0000005", 2, T + 3_000_000_000L);
        String[][] expected = {
                {"0", "3", "2", "1", "4", "5"},  // ContactName: name, more calls, smaller last call
                {"1", "2", "4", "3", "1", "5"},  // CallFrequence: more calls, more recent, name
                {"2", "2", "4", "5", "3", "1"}}; // LastCall: more recent, more calls, name
        for (String[] order : expected) {
            set(R.string.settings_displayOrder_Key, order[0]);
            List<String> ids = new ArrayList<>();
            ArrayList<S2C_Contact> found = search("cohen", "0529999999");
            for (S2C_Contact c : found) ids.add(c.getId());
            List<String> want = new ArrayList<>(Arrays.asList(order).subList(1, 6));
            want.add(null); // the spoken number "0529999999" sorts before "Avi" by name, yet stays last
            assertEquals("display order " + order[0], want, ids);
            assertFalse(found.get(5).getIsExistInPhoneBook());
        }
    }

    // Search passes: exact name, partial (unless exact-name is on), 75 % only when nothing was found, then 50 %.
    @Test
    public void searchPassesExactPartialThen75Then50() {
        Robolectric.setupContentProvider(WatchedPhoneBook.class, "com.android.contacts");
        WatchedPhoneBook.cursors.clear();
        String[] book = {"Dan", "Dana", "Jordan", "Jordana", "Jonathon", "Michael", "Ethan"};
        for (int i = 0; i < book.length; i++) contact(i + 1, book[i], "050-100000" + i, 0, 0);

        assertEquals(Arrays.asList("Dan", "Dana", "Jordan", "Jordana"), names("dan")); // exact, starts, ends, contains
        assertEquals(Arrays.asList("Dana", "Jordana"), names("dana"));    // found: no 75 % ("dan"/"ana")
        assertEquals(Collections.singletonList("Jonathon"), names("jonathan")); // 75 % "jonath"; no 50 % ("than")
        assertEquals(Collections.singletonList("Michael"), names("mikhael"));   // 50 % "ael"

        set(R.string.settings_exactName_Key, true);
        assertEquals(Collections.singletonList("Dan"), names("dan"));
        assertEquals(Collections.emptyList(), names("jonathan"));
        for (Cursor cursor : WatchedPhoneBook.cursors) assertTrue("every query's cursor is closed", cursor.isClosed());
    }

    /** The phone book, keeping each cursor that it hands out. */
    public static class WatchedPhoneBook extends PhoneBookProvider {
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    // Spoken digits: a stored number (whatever its signs) brings its contact with that number prior; else a dialable entry.
    @Test
    public void searchSpokenDigitsMarkStoredNumberOrBecomeDialable() {
        contact(1, "Dana", "054-123-4567", 0, 0);
        contact(1, "Dana", "+972 3 555-1234", 0, 0);
        contact(2, "Eli", "050-000-0000", 0, 0);

        ArrayList<S2C_Contact> found = search("97235551234", "052 999 9999");
        assertEquals(2, found.size());
        S2C_Contact dana = found.get(0);
        assertEquals("Dana", dana.getName());
        assertEquals(2, dana.getNumbers().size());
        assertFalse(dana.getNumbers().get(0).getIsPrior());
        assertTrue(dana.getNumbers().get(1).getIsPrior());

        S2C_Contact dialable = found.get(1);
        assertFalse(dialable.getIsExistInPhoneBook());
        assertEquals("0529999999", dialable.getName());
        assertEquals("0529999999", dialable.getNumbers().get(0).getNumber());
    }

    // Search results: one entry per contact, favourites by whole id, apostrophes ignored, phonetic names only when on.
    @Test
    public void searchDropsDuplicatesFlagsFavouritesMatchesApostrophesAndPhonetics() {
        contact(1, "Dana Cohen", "050-1111111", 0, 0);
        contact(12, "O'Neil", "050-2222222", 0, 0);
        ContentValues row = new ContentValues();
        row.put(Phone.CONTACT_ID, 3);
        row.put(Phone.DISPLAY_NAME, "Юрий");
        row.put(Phone.PHONETIC_NAME, "yuri");
        row.put(Phone.NUMBER, "050-3333333");
        row.put(Phone.TYPE, Phone.TYPE_MOBILE);
        app.getContentResolver().insert(Phone.CONTENT_URI, row);

        assertEquals(Collections.singletonList("Dana Cohen"), names("dana cohen", "cohen"));

        addContactToFavorite(one("oneil"));
        ArrayList<S2C_Contact> found = search("o'neil", "dana cohen");
        assertEquals(Arrays.asList("Dana Cohen", "O'Neil"), Arrays.asList(found.get(0).getName(), found.get(1).getName()));
        assertFalse(found.get(0).isFavorite()); // id 1 is not id 12
        assertTrue(found.get(1).isFavorite());

        assertEquals(Collections.emptyList(), names("yuri"));
        set(R.string.settings_searchByPhoneticName_Key, true);
        assertEquals(Collections.singletonList("Юрий"), names("yuri"));
    }

    // Favourites are stored as whole ids: adding twice stores once, 1 is neither 12 nor 21.
    @Test
    public void favouritesAddAndRemoveWholeIds() {
        S2C_Contact c1 = new S2C_Contact(app, "1", "A", null, new ArrayList<>(), 0, 0, true);
        S2C_Contact c12 = new S2C_Contact(app, "12", "B", null, new ArrayList<>(), 0, 0, true);
        S2C_Contact c21 = new S2C_Contact(app, "21", "C", null, new ArrayList<>(), 0, 0, true);
        addContactToFavorite(c12);
        addContactToFavorite(c21);
        addContactToFavorite(c12);
        assertEquals("12,21,", getFavoritesValue());
        addContactToFavorite(c1);
        assertEquals("12,21,1,", getFavoritesValue());
        removeContactFromFavorite(c1);
        assertEquals("12,21,", getFavoritesValue());
        removeContactFromFavorite(c1);
        assertEquals("12,21,", getFavoritesValue());
    }

    // Primary numbers: a new primary replaces the old one; unchecking removes only that same number; stored normalised.
    @Test
    public void primaryNumbersReplaceAndRemoveOnlyTheSameNumber() {
        savePrimaryNumber("7", number("054-111-2222"), true);
        savePrimaryNumber("7", number("052-333"), true);
        savePrimaryNumber("8", number("03-1"), true);
        savePrimaryNumber("9", number("03-555,12"), true); // with a pause before an extension
        HashMap<String, String> want = new HashMap<>();
        want.put("7", "052333");
        want.put("8", "031");
        want.put("9", "0355512");
        assertEquals(want, getPrimaryNumbers());

        savePrimaryNumber("7", number("054-111-2222"), false);
        assertEquals(want, getPrimaryNumbers());
        savePrimaryNumber("7", number("052-333"), false);
        want.remove("7");
        assertEquals(want, getPrimaryNumbers());
    }

    // Rate us: due from 16 counted calls; now/never stop the count (-1), later restarts it (0), others leave it.
    @Test
    public void rateUsCounter() {
        for (int i = 0; i < 15; i++) incrementCount();
        assertFalse(Speak2Call_Util.isNeedToShowRateUsDialog());
        incrementCount();
        assertTrue(Speak2Call_Util.isNeedToShowRateUsDialog());

        setRateUsShown(DialogResult.OK);
        assertEquals(16, getCounterValue());
        setRateUsShown(DialogResult.RATE_US_LATER);
        assertEquals(0, getCounterValue());
        setRateUsShown(DialogResult.RATE_US_NOW);
        incrementCount();
        assertEquals(-1, getCounterValue());
        setRateUsShown(DialogResult.RATE_US_LATER);
        setRateUsShown(DialogResult.RATE_US_NEVER);
        assertEquals(-1, getCounterValue());
    }

    // Number to call: the only one (after dropping same-digit duplicates), else prior, else primary, else the picker.
    @Test
    public void makeCallChoosesPreferredNumberOrOpensPicker() {
        contact(1, "Dana", "03-333", 0, 0);
        contact(1, "Dana", "054-111", 0, 0);
        contact(1, "Dana", "052-222", 0, 0);
        contact(2, "Eli", "050-555", 0, 0);
        contact(3, "Gil", "050-1", 0, 0);
        contact(3, "Gil", "050-2", 0, 0);
        contact(4, "Ora", "054-123", 0, 0);
        contact(4, "Ora", "054123", 0, 0);
        savePrimaryNumber("1", number("052-222"), true);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] calls = {{"eli", "tel:050-555"}, {"ora", "tel:054-123"}, {"dana", "tel:052-222"}, {"03333", "tel:03-333"}};
        for (String[] call : calls) {
            one(call[0]).makeCall(screen);
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(call[0], Intent.ACTION_CALL, started.getAction());
            assertEquals(call[0], call[1], started.getDataString());
        }

        one("gil").makeCall(screen);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhoneNumberActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Gil", ((S2C_Contact) picker.getSerializableExtra("Contact")).getName());
    }
}
