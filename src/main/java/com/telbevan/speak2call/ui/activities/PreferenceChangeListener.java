package com.telbevan.speak2call.ui.activities;

import android.preference.Preference;

import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

import java.util.Set;

/**
 * Keeps the summaries of the timer and languages entries in step with their new values.
 */
class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

   private Speak2Call_PreferenceActivity activity;
   private Preference timerDelayPreference;
   private Preference languagesPreference;

   PreferenceChangeListener(Speak2Call_PreferenceActivity activity, Preference timerDelayPreference, Preference languagesPreference) {
      this.activity = activity;
      this.timerDelayPreference = timerDelayPreference;
      this.languagesPreference = languagesPreference;
   }

   /**
    * Runs before the new value is saved. The languages are stored here first so the summary can
    * be read back from the preferences. Returning true lets the preference save the new value.
    */
   @Override
   @SuppressWarnings("unchecked")
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      if (preference == timerDelayPreference) {
         // The timer entry is a ListPreference, so the new value is the chosen string.
         int timerDelay = Integer.parseInt((String) newValue);
         timerDelayPreference.setSummary(Speak2Call_PreferenceActivity.getTimerSummary(activity.getResources(), timerDelay));
      } else if (preference == languagesPreference) {
         Speak2Call_SharedPreferencesUtil.setSelectedLanguages((Set<String>) newValue);
         languagesPreference.setSummary(Speak2Call_SharedPreferencesUtil.getSelectedLanguages_String());
      }

      return true;
   }
}
