package com.telbevan.speak2call.ui.activities;

import android.preference.Preference;

import classes.AppNameEnum;
import classes.ChangeLog;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

/**
 * Handles clicks on the settings entries. About opens the about screen and Change log shows the
 * full change log; every other entry gets the default handling.
 */
class PreferenceClickListener implements Preference.OnPreferenceClickListener {

   private Speak2Call_PreferenceActivity activity;

   /**
    * @param languagesPreference the languages entry; it is not used here, since a click on it gets
    *                            the default handling, which opens its selection dialog
    */
   PreferenceClickListener(Speak2Call_PreferenceActivity activity, Preference languagesPreference) {
      this.activity = activity;
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      String key = preference.getKey();

      if (key.equals(activity.getString(R.string.settings_About_Key))) {
         Speak2Call_Util.openAboutActivity(activity);
         return true;
      }

      if (key.equals(activity.getString(R.string.settings_ChangeLog_Key))) {
         new ChangeLog(activity, AppNameEnum.SPEAK2CALL).getFullLogDialogBuilder()
            .setPositiveButton(R.string.ok, null)
            .show();
         return true;
      }

      return false;
   }
}
