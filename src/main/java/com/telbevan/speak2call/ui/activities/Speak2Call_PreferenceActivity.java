/*
 * Builds the settings screen from an XML preference resource and fills the language list from the
 * supported languages in Speak2Call_SharedPreferencesUtil. Summaries for the timer and language
 * entries come from stored values. PreferenceClickListener handles taps on about, pro version,
 * changelog and languages. PreferenceChangeListener receives the timer and language preferences to
 * react to edits. getTimerSummary turns a delay in milliseconds into display text.
 */
package com.telbevan.speak2call.ui.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

import java.util.List;

	public class Speak2Call_PreferenceActivity extends PreferenceActivity {

		@SuppressWarnings("deprecation")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// With readAgain false, defaults from the XML are written only if they have not been
			// applied before, so existing user values are kept.
			PreferenceManager.setDefaultValues(this.getBaseContext(),
					R.xml.speak_2_call_preferences, false);

			addPreferencesFromResource(R.xml.speak_2_call_preferences);

			Preference aboutPreference = findPreference(getResources().getString(R.string.settings_About_Key));
			Preference proVersionPreference = findPreference(getResources().getString(R.string.settings_Pro_Key));
			Preference changelogPreference = findPreference(getResources().getString(R.string.settings_ChangeLog_Key));
			Preference timerDelayPreference = findPreference(getResources().getString(R.string.settings_timerDelay_Key));
			Preference languagesPreference = findPreference(getResources().getString(R.string.settings_language_region_name));
			
			// The preference under this key must be a MultiSelectListPreference or the cast throws.
			MultiSelectListPreference languagesListPreference = (MultiSelectListPreference) languagesPreference;

			List<S2C_Language> languages = Speak2Call_SharedPreferencesUtil.GetSupportedLanguages();
			// keys and names are filled by the same index, so each stored value stays paired with
			// its display name; an empty list gives empty entries.
			CharSequence[] keys = new CharSequence[languages.size()];
			CharSequence[] names = new CharSequence[languages.size()];
			for (int i=0;i<languages.size();i++) {
				keys[i] = languages.get(i).get_LanguageValue();
				names[i] = languages.get(i).get_DisplayName();
			}
			
			languagesListPreference.setEntryValues(keys);
			languagesListPreference.setEntries(names);
			
			int timerDelay = Speak2Call_SharedPreferencesUtil.getTimerTime();
			String timerDelaySummary = getTimerSummary(this.getResources(), timerDelay);
			timerDelayPreference.setSummary(timerDelaySummary);

			languagesPreference.setSummary(Speak2Call_SharedPreferencesUtil.getSelectedLanguages_String());

			// The languages preference gets both listeners, one for taps and one for value
			// changes.
			PreferenceClickListener clickListener = new PreferenceClickListener(this, languagesPreference);
			PreferenceChangeListener changeListener = new PreferenceChangeListener(this, timerDelayPreference, languagesPreference);
			
			aboutPreference.setOnPreferenceClickListener(clickListener);
			proVersionPreference.setOnPreferenceClickListener(clickListener);
			changelogPreference.setOnPreferenceClickListener(clickListener);
			languagesPreference.setOnPreferenceClickListener(clickListener);
			
			timerDelayPreference.setOnPreferenceChangeListener(changeListener);
			languagesPreference.setOnPreferenceChangeListener(changeListener);
			
		}

		/**
		 * Summary of the timer that counts down before a call. PreferenceChangeListener uses it too.
		 */
		static String getTimerSummary(Resources res, int timerDelay) {
			String secondString = res.getString(R.string.TimeSecond);
			String secondsString = res.getString(R.string.TimeSeconds);
			// The delay is in milliseconds and divided as an int. 0 gives the no-timer text and
			// 1000 gives "1" with the singular word. 2500 gives "2" with the plural, and 1500
			// gives "1" with the plural, since only exactly 1000 is singular. 500 shows "0".
			return timerDelay == 0 ? res.getString(R.string.NoTimer) : String.format("%s %s", String.valueOf(timerDelay/1000),timerDelay == 1000 ? secondString : secondsString);
		}

	}
