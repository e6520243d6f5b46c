/*
 * Opens Speak2Call_LanguagesActivity over a stored list of supported languages and works it as a
 * user would. It reads the adapter's items and the laid-out rows, types into the search box, taps
 * check boxes, names and the clear icon, and ends with OK or Cancel. The search filter publishes
 * from a worker looper, so every search is followed by settle before the list is read. What OK
 * saved is read back through Speak2Call_SharedPreferencesUtil.
 */
package com.telbevan.speak2call;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.ui.activities.Speak2Call_LanguagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the languages to speak in (Speak2Call_LanguagesActivity).
 */
public class LanguagesTest extends AppTest {

    /** Lets the list's filter, which runs on its own thread, finish and publish. */
    private static void settle() {
        // The worker loopers run first so the filter finishes and posts its results to the main
        // looper; the main idle after them hands those results to the adapter. In the other order
        // the list would be read before the filter published.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        idle();
    }

    private static Speak2Call_LanguagesActivity open() {
        Speak2Call_LanguagesActivity screen = Robolectric.buildActivity(Speak2Call_LanguagesActivity.class).setup().get();
        idle();
        return screen;
    }

    /** The language values the list shows, in order. */
    private static List<String> shown(Speak2Call_LanguagesActivity screen) {
        ListView list = screen.findViewById(R.id.listView1);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            values.add(((S2C_Language) list.getAdapter().getItem(i)).get_LanguageValue());
        }
        return values;
    }

    /** The row the user sees at the position, as the list lays it out. */
    private static View row(Speak2Call_LanguagesActivity screen, int position) {
        ListView list = screen.findViewById(R.id.listView1);
        // getChildAt counts from the first visible row, so the adapter position is shifted by that
        // row's position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * setText fires the box's text watcher, which starts the filter; settle then waits for it.
     */
    private static void search(Speak2Call_LanguagesActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.txtSearch)).setText(text);
        settle();
    }

    // The supported languages listed, the search (starts-with first, then contains, clear
    // restores all), checked ones saved on OK, nothing on Cancel, the default entry's alert.
    @Test
    public void chosenLanguagesAreSavedOnOkOnly() {
        String systemDefault = app.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE);
        // Own-language names: italiano (Italia), English (United States), Deutsch (Deutschland), español (España)
        Speak2Call_SharedPreferencesUtil.setSupportedLanguages(Arrays.asList("it-IT", "en-US", "de-DE", "es-ES"));

        Speak2Call_LanguagesActivity screen = open();
        // Sorted by own-language name: Deutsch, English, español, italiano, with the system
        // default last.
        List<String> all = Arrays.asList("de-DE", "en-US", "es-ES", "it-IT", systemDefault);
        assertEquals(all, shown(screen));
        // flag reads the resource the row's image was made from, and gives 0 when the image is
        // empty.
        assertEquals("each row shows its country's flag", R.drawable.flag_de, flag(row(screen, 0), R.id.imgCountry));
        assertEquals(R.drawable.flag_us, flag(row(screen, 1), R.id.imgCountry));
        ((CheckBox) row(screen, 1).findViewById(R.id.chkLanguageItem)).performClick();
        // English was checked just before, yet Cancel stores nothing.
        screen.findViewById(R.id.btnCancel).performClick();
        assertTrue(screen.isFinishing());
        assertFalse("nothing saved on Cancel", Speak2Call_SharedPreferencesUtil.isLanguageConfigured());

        screen = open();
        // The match ignores case: IT starts "italiano" and lies inside "United States", and
        // starts-with hits come first.
        search(screen, "IT");
        assertEquals("starts with, then contains (Un-it-ed States)", Arrays.asList("it-IT", "en-US"), shown(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgClearSearchSettings).getVisibility());
        ((CheckBox) row(screen, 0).findViewById(R.id.chkLanguageItem)).performClick();
        search(screen, "sp");
        // sp matches español only.
        assertEquals(Arrays.asList("es-ES"), shown(screen));
        // Row 0 now holds español; the check set a moment ago belongs to italiano and does not
        // stay with the row view.
        assertFalse("the checked mark stays with its language", ((CheckBox) row(screen, 0).findViewById(R.id.chkLanguageItem)).isChecked());

        screen.findViewById(R.id.imgClearSearchSettings).performClick();
        settle();
        // Clearing restores all five entries and hides the clear icon, and italiano at position 3
        // keeps its check.
        assertEquals(all, shown(screen));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgClearSearchSettings).getVisibility());
        assertTrue(((CheckBox) row(screen, 3).findViewById(R.id.chkLanguageItem)).isChecked());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping a plain language's name checks it without an alert, which is why en-US ends up
        // in the saved set.
        row(screen, 1).findViewById(R.id.txtLanguageItem).performClick(); // English, by its name
        assertEquals("no alert for a plain language", before, ShadowAlertDialog.getLatestAlertDialog());

        // The system default entry, listed last, asks for confirmation first, and its positive
        // button checks it.
        row(screen, 4).findViewById(R.id.txtLanguageItem).performClick(); // the default entry, by its name
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(app.getString(R.string.default_language_title), shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        screen.findViewById(R.id.btnOK).performClick();
        assertTrue(screen.isFinishing());
        // OK saves the three checked values: italiano from the search, English from its name, the
        // default from the alert.
        assertEquals(new HashSet<>(Arrays.asList("it-IT", "en-US", systemDefault)),
                selected());
    }

    /** The selected languages as the app reads them back. */
    private static HashSet<String> selected() {
        HashSet<String> values = new HashSet<>();
        // getSelectedLanguages returns a map; only its values are compared here.
        for (S2C_Language language : Speak2Call_SharedPreferencesUtil.getSelectedLanguages().values()) {
            values.add(language.get_LanguageValue());
        }
        return values;
    }
}
