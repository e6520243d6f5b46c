package com.telbevan.speak2call.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;

import classes.AppNameEnum;
import classes.ChangeLog;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.broadcastreceivers.SetSupportedLanguagesReceiver;
import com.telbevan.speak2call.bal.enums.LanguageEnum;
import com.telbevan.speak2call.bal.enums.PermissionType;
import com.telbevan.speak2call.bal.interfaces.ISupportedLanguagesReceiverFinishedListener;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_ConstValues;
import com.telbevan.speak2call.bal.utils.Speak2Call_DialogsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_PermissionUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.ui.intro.Speak2CallIntro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The apps entrance
 * 
 */
public class EntranceActivity extends Activity {

   /**
    * Extras passed on to the main activity
    */
   private Bundle _bundleExtra = null;

   /**
    * A flag that indicates if the activity was launched by a restart from within the app
    */
   private boolean isLaunchByRestart = false;

   /**
    * Fill all the default languages that are installed and available to use If no language is installed
    */
   private void FillDefaultLanguages() {
      // The resource is one comma-separated string; each piece becomes one language entry, so
      // "x,y" gives two entries. Pieces are not trimmed.
      String _strInstalledLanguages = getString(R.string.installed_languages);
      ArrayList<String> cs_InstalledLanguages = new ArrayList<String>();
      Collections.addAll(cs_InstalledLanguages, _strInstalledLanguages.split(","));
      Speak2Call_SharedPreferencesUtil.setSupportedLanguages(cs_InstalledLanguages);
   }

   /**
    * Show change log dialog
    * 
    */
   private void ShowChangeLog(final ChangeLog _cl) {
      // Both OK buttons store the current version before calling loadApplication(). The full-log
      // button swaps this dialog for the full log, whose OK button does the same.
      AlertDialog.Builder builder = _cl.getLogDialogBuilder();
      builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            _cl.updateVersionInPreferences();
            loadApplication();
         }
      });

      builder.setNegativeButton(R.string.changelog_show_full, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            AlertDialog.Builder builder = _cl.getFullLogDialogBuilder();
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  _cl.updateVersionInPreferences();
                  loadApplication();
               }
            });

            builder.show();
         }
      });
      AlertDialog alertDialog = builder.create();
      alertDialog.show();
   }

   /**
    * Check for permission that are required by the app, if they are confirmed then start result listener activity
    */
   void checkPermissionStartResultListViewActivity() {
      PermissionType permissionType_CallPermissions = PermissionType.CallPermissions;
      String[] permissionsNotConfirmed = Speak2Call_PermissionUtil.getNotConfirmedPermissions(permissionType_CallPermissions);

      // The permission type's code is used as the request code so onRequestPermissionsResult can
      // map it back with get_PermissionType.
      if (permissionsNotConfirmed.length > 0) {
         ActivityCompat.requestPermissions(EntranceActivity.this, permissionsNotConfirmed, permissionType_CallPermissions.get_code());
      }

      else {
         startResultListViewActivity();
      }
   }

   /**
    * Get Bundle from parameters and creates One if necessary.
    */
   private Bundle getBundleExtra() {
      // The bundle is cached after the first call. Values put into it later, such as
      // IsFromLanguageActivity, travel in the same bundle that startResultListViewActivity passes
      // to the main activity.
      if (_bundleExtra == null) {
         Intent intent = getIntent();

         if (intent != null) {
            _bundleExtra = intent.getExtras();
         }
      }

      if (_bundleExtra == null) {
         _bundleExtra = new Bundle();
      }

      return _bundleExtra;
   }

   /**
    * Check for languages, then permissions and then if all is fine launch the result list view
    */
   void launchSpeak2Call() {
      ArrayList<S2C_Language> cs_languages = Speak2Call_SharedPreferencesUtil.GetSupportedLanguages();

      // A null list means no languages were ever stored, so the installed defaults are saved
      // first.
      if (cs_languages == null) {
         FillDefaultLanguages();
      }

      // The prompt is shown only while languages are unconfigured and the activity was not
      // restarted from inside the app. It cannot be cancelled, so the user must answer YES or NO.
      if (!isFinishing() && !Speak2Call_SharedPreferencesUtil.isLanguageConfigured() &&
         !isLaunchByRestart) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setIcon(R.drawable.ic_security_black_48dp);
         builder.setTitle(getString(R.string.Instruction));
         builder.setMessage(getString(R.string.please_select_relevant_languages));
         builder.setCancelable(false);
         DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               if (which == AlertDialog.BUTTON_POSITIVE) {
                  // On its return onActivityResult marks the extras and goes on to the permission
                  // check, whatever the result.
                  startActivityForResult(new Intent(EntranceActivity.this,
                     Speak2Call_LanguagesActivity.class), Speak2Call_ConstValues.ACTIVITY_RESULT_LANGUAGE_ACTIVITY);
               } else {
                  checkPermissionStartResultListViewActivity();
               }
            }
         };
         builder.setPositiveButton(getString(R.string.YES), dialogClickListener);
         builder.setNegativeButton(getString(R.string.NO), dialogClickListener);
         builder.show();
      }

      else {
         checkPermissionStartResultListViewActivity();
      }
   }

   /**
    * Start loading the results by sending a broadcast that will check for the supported languages in the device
    */
   void loadApplication() {
      // Reset the shutdown flag
      Speak2Call_Util.isNeedToShutDown = false;

      Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
      SetSupportedLanguagesReceiver rec = new SetSupportedLanguagesReceiver();
      rec.setOnReceiveFinishedListener(new ISupportedLanguagesReceiverFinishedListener() {
         @Override
         public void onSupportedLanguageReceiverFinished() {
            launchSpeak2Call();
         }
      });
      sendOrderedBroadcast(detailsIntent, null, rec, null, Activity.RESULT_OK, null, null);
   }

   /**
    * Start the main activity with the current extras
    */
   private void startResultListViewActivity() {
      Intent viewActivity = new Intent(this, Speak2CallMainActivity.class);
      // When the main activity returns, onActivityResult finishes this activity.
      viewActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      viewActivity.putExtras(getBundleExtra());
      startActivityForResult(viewActivity, Speak2Call_ConstValues.ACTIVITY_RESULT_LIST_RESULTS_ACTIVITY);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Results of the languages screen, the main activity and the intro; any other code is
      // ignored.
      switch (requestCode) {
         case Speak2Call_ConstValues.ACTIVITY_RESULT_LANGUAGE_ACTIVITY: {
            getBundleExtra().putBoolean("IsFromLanguageActivity", true);
            checkPermissionStartResultListViewActivity();
            break;
         }

         case Speak2Call_ConstValues.ACTIVITY_RESULT_LIST_RESULTS_ACTIVITY: {
            finish();
            break;
         }

         case Speak2Call_ConstValues.ACTIVITY_RESULT_INTRO_ACTIVITY: {
            loadApplication();
            break;
         }
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      isLaunchByRestart = getIntent().getBooleanExtra("RestartFromApp", false);

      // Set the desired locale based on settings
      LanguageEnum DisplayLang = Speak2Call_SharedPreferencesUtil.getDisplayLanguage();

      // Sets the process default locale and applies it to the application's resources from the
      // stored display language before any layout is inflated.
      Speak2Call_SharedPreferencesUtil.setDisplayLanguage(DisplayLang);
      Locale locale = new Locale(DisplayLang.getLocaleCode());
      Configuration config = getApplicationContext().getResources().getConfiguration();
      Locale.setDefault(locale);
      config.setLocale(new Locale(DisplayLang.getLocaleCode()));
      getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());

      Speak2Call_Util.isFullVersion = Speak2Call_SharedPreferencesUtil.getIsFullVersion();

      setContentView(R.layout.entrance);

      ChangeLog cl = new ChangeLog(this, AppNameEnum.SPEAK2CALL);

      // A stored version of 0 is treated as a first install. The version is recorded before the
      // intro starts so the change log is not offered next time. The intro's return leads to
      // loadApplication().
      if (Speak2Call_SharedPreferencesUtil.get_appVersion() == 0) {
         cl.updateVersionInPreferences();
         Intent firstTimeExp = new Intent(this, Speak2CallIntro.class);
         startActivityForResult(firstTimeExp, Speak2Call_ConstValues.ACTIVITY_RESULT_INTRO_ACTIVITY);
      }

      else {
         if (cl.firstRun() && Speak2Call_SharedPreferencesUtil.isShowChangeLog()) {
            try {
               ShowChangeLog(cl);
               // Returning skips loadApplication() here; the dialog's OK buttons continue loading
               // instead. If showing the dialog throws, loading continues below.
               return;
            } catch (Exception e) {
               // If the dialog can't be shown, continue loading
            }
         }

         loadApplication();
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode,
      String permissions[], int[] grantResults) {
      PermissionType permissionType = PermissionType.get_PermissionType(requestCode);
      // This starts false, so an empty grantResults counts as not granted and shows the
      // explanation dialog. The loop stops at the first denial; otherwise it ends true only when
      // every result was granted.
      boolean isAllPermissionsGranted = false;

      // Check if all permissions are granted
      for (int GrantedResult : grantResults) {
         isAllPermissionsGranted = (GrantedResult == PackageManager.PERMISSION_GRANTED);

         // If there is one not granted permission then stop the loop
         if (!isAllPermissionsGranted) {
            break;
         }
      }

      // Start ListView if all permissions are granted
      if (isAllPermissionsGranted) {
         switch (permissionType) {
            case CallPermissions:
               startResultListViewActivity();
               break;
         }
      }

      // OR show dialog that tells him to grant those permission request
      else {
         switch (permissionType) {
            case CallPermissions:
               Dialog _permissionAlertDialog = Speak2Call_DialogsUtil.getPermissionExplainationAlertDialog(this, permissionType);
               _permissionAlertDialog.show();
               break;
         }
      }
   }
}
