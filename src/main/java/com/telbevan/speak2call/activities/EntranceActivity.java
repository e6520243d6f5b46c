/*
 * Acts as the launch step that decides where the app goes next. When the pro edition is installed,
 * onCreate hands off to that package's launch activity. Otherwise it shows a changelog dialog when
 * one is available, or calls queryLanguageDetails, which sends an ordered speech-language
 * broadcast whose receiver reports back through LanguageDetailsCallback.
 * checkLanguageConfiguration seeds default languages, then either asks the user about language
 * setup or starts the results list for a result. onActivityResult finishes this activity after a
 * child returns, opening the results list first when the language step came back.
 */
package com.telbevan.speak2call.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import broadcastreceivers.SetSupportedLanguagesReceiver;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbevan.speak2call.R;

import java.util.ArrayList;
import java.util.List;

import utils.AppEdition;
import utils.AppUtils;
import utils.LanguagePrefs;
import utils.ProVersionChecker;

public class EntranceActivity extends Activity {

	/**
	 * Request codes that onActivityResult compares against: 1 for the language step and 2 for the
	 * results list started by openResultsList.
	 */
	private final int languageRequestCode = 1;
	private final int resultRequestCode = 2;
	
	ProVersionChecker proVersionChecker;

	final void queryLanguageDetails() {
		// Clears the shared flag that Speak2CallResultsListViewActivity.onResume reads to decide
		// whether to finish itself, so a fresh start does not close the results screen at once.
		AppUtils.shouldFinish = false;
		Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
		SetSupportedLanguagesReceiver languageReceiver = new SetSupportedLanguagesReceiver();
		languageReceiver.setCallback(new LanguageDetailsCallback(this));
		
		// Ordered broadcast with languageReceiver as the final result receiver, an initial result
		// code of RESULT_OK and no initial data or extras. The reply arrives asynchronously, so
		// nothing after this call can rely on the language details.
		this.sendOrderedBroadcast(detailsIntent, null, languageReceiver,
				null, Activity.RESULT_OK, null, null);
	}

	final void openResultsList() {
		Intent intent = new Intent(this, Speak2CallResultsListViewActivity.class);
		startActivityForResult(intent, resultRequestCode);
	}

	/*
	 * Stores the default languages if none are saved yet, then either asks the
	 * user to configure the language or opens the results list.
	 */
	static void checkLanguageConfiguration(EntranceActivity activity) {
		// Seeding happens only when nothing is stored, so saved choices are not overwritten.
		// Example: a resource value of "a,b" splits into two codes, "a" and "b"; spaces around
		// commas are kept, not trimmed.
		if (LanguagePrefs.getLanguages(activity) == null) {
			String defaultLanguages = activity.getResources().getString(R.string.Default_Languages);
			List<String> languages = new ArrayList<String>();
			String[] languageCodes = defaultLanguages.split(",");
			for (String languageCode : languageCodes) {
				languages.add(languageCode);
			}
			LanguagePrefs.setLanguages(activity, languages);
		}
		if (!LanguagePrefs.isLanguageConfigured(activity)) {
			AlertDialog.Builder languageDialog = new AlertDialog.Builder(activity);
			languageDialog.setIcon(R.drawable.s2c_full);
			languageDialog.setTitle(activity.getResources().getString(R.string.msg_Welcome));
			languageDialog.setMessage(activity.getResources().getString(R.string.dialog_config_language));
			// One listener instance serves both the Yes and No buttons.
			LanguageConfigDialogListener dialogListener = new LanguageConfigDialogListener(activity);
			languageDialog.setPositiveButton(activity.getResources().getString(R.string.msg_yes), dialogListener);
			languageDialog.setNegativeButton(activity.getResources().getString(R.string.msg_no), dialogListener);
			languageDialog.show();
		} else {
			activity.openResultsList();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// This activity finishes whatever request returns. Only after the language step (code 1)
		// is the results list started first, so returning from the results list (code 2) simply
		// closes the entrance.
		if (requestCode == languageRequestCode) {
			openResultsList();
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Resources res = getResources();
		// When the pro edition is installed, this activity only forwards to its launch intent and
		// finishes, skipping all free-edition setup.
		if (AppUtils.isProInstalled(this)) {
			startActivity(getPackageManager().getLaunchIntentForPackage(
					res.getString(R.string.pro_version_package_name)));
			this.finish();
		} else {

			proVersionChecker = new ProVersionChecker(
					EntranceActivity.this, AppEdition.SPEAK2CALL_FREE);
			if (proVersionChecker.isChangelogAvailable()) {
				try {
					AlertDialog.Builder changeLogDialog = proVersionChecker
							.buildChangelogDialog();
					changeLogDialog.setPositiveButton(getResources()
							.getString(R.string.changelog_ok_button),
							new ChangelogOkListener(EntranceActivity.this, proVersionChecker));
					changeLogDialog.setNegativeButton(
							R.string.changelog_show_full, new ChangelogFullListener(
									EntranceActivity.this, proVersionChecker));
					changeLogDialog.create().show();
				} catch (Exception ex) {
					queryLanguageDetails();
				}
			} else {
				queryLanguageDetails();
			}

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Analytics errors are swallowed so tracking cannot stop the activity from starting;
			// onStop mirrors this.
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			EasyTracker.getInstance().activityStop(this);
		} catch (Exception ex) {			
		}
	}

}
