package com.telbevan.speak2call.activities;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.telbevan.speak2call.R;

import java.util.List;

import utils.AppUtils;
import utils.LanguageItem;
import utils.LanguagePrefs;

	public class Speak2Call_PreferenceActivity extends PreferenceActivity {

		@SuppressWarnings("deprecation")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// With readAgain false, XML defaults are written only if they were never applied, so
			// existing user values stay.
			PreferenceManager.setDefaultValues(this.getBaseContext(),
					R.xml.speak_2_call_preferences, false);

			addPreferencesFromResource(R.xml.speak_2_call_preferences);

			Preference aboutPreference = findPreference(getResources().getString(R.string.settings_About_Key));
			Preference proVersionPreference = findPreference(getResources().getString(R.string.settings_Pro_Key));
			Preference changelogPreference = findPreference(getResources().getString(R.string.settings_ChangeLog_Key));
			Preference timerDelayPreference = findPreference(getResources().getString(R.string.settings_timerDelay_Key));
			Preference languagesPreference = findPreference(getResources().getString(R.string.settings_language_region_name));
			
			// The preference under this key must be a ListPreference or the cast throws.
			ListPreference languagesListPreference = (ListPreference) languagesPreference;

			List<LanguageItem> languages = LanguagePrefs.getLanguages(this);
			// keys and names are parallel: entry i shows names[i] and stores keys[i].
			CharSequence[] keys = new CharSequence[languages.size()];
			CharSequence[] names = new CharSequence[languages.size()];
			for (int i=0;i<languages.toArray().length;i++) {
				keys[i] = languages.get(i).getCode();
				names[i] = languages.get(i).getName();
			}
			
			languagesListPreference.setEntryValues(keys);
			languagesListPreference.setEntries(names);
			
			int timerDelay = LanguagePrefs.getTimerDelay(this);
			String secondString = this.getResources().getString(R.string.TimeSecond);
			String secondsString = this.getResources().getString(R.string.TimeSeconds);
			// timerDelay is in milliseconds. 0 shows NoTimer, 1000 gives "1 <second>", 2500 gives
			// "2 <seconds>" because integer division truncates, and 500 gives "0 <seconds>".
			String autoLaunchSummary = timerDelay == 0 ? this.getResources().getString(R.string.NoTimer) : String.format("%s %s", String.valueOf(timerDelay/1000),timerDelay == 1000 ? secondString : secondsString);
			timerDelayPreference.setSummary(autoLaunchSummary);

			languagesPreference.setSummary(AppUtils.getLanguageSummary(this));

			// One click listener serves four preferences and one change listener serves two. The
			// languages preference is passed in so its summary can be updated.
			PreferenceClickListener clickListener = new PreferenceClickListener(this, languagesPreference);
			PreferenceChangeListener changeListener = new PreferenceChangeListener(this, timerDelayPreference, languagesPreference);
			
			aboutPreference.setOnPreferenceClickListener(clickListener);
			proVersionPreference.setOnPreferenceClickListener(clickListener);
			changelogPreference.setOnPreferenceClickListener(clickListener);
			languagesPreference.setOnPreferenceClickListener(clickListener);
			
			timerDelayPreference.setOnPreferenceChangeListener(changeListener);
			languagesPreference.setOnPreferenceChangeListener(changeListener);
			
		}

	}
