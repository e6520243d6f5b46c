/*
 * Runs the main voice-search screen: a results tab, a favorites tab, a button that starts the
 * platform speech recognizer, and a banner ad. Recognized phrases come back in onActivityResult,
 * are lowercased and passed to LanguageDetailsTask with a SpeechResultsCallback. showResults binds
 * foundContacts to the list and may act on a single match. Listener classes receive this activity
 * and work on its package-visible fields and static helpers. Static state in AppUtils, notably
 * shouldFinish, lets other screens make this one close on resume.
 */
package com.telbevan.speak2call.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telbevan.ads.manager.providers.banner.AdController;
import com.telbevan.speak2call.R;

import java.util.ArrayList;

import dialogs.ChangelogDialog;
import dialogs.RatingDialog;
import utils.AppUtils;
import utils.ContactEntry;
import utils.ContactResultsAdapter;
import utils.LanguageDetailsTask;
import utils.LanguagePrefs;

public class Speak2CallResultsListViewActivity extends Activity {

	ImageButton okButton, suggestionsButton, settingsButton;
	ListView foundContactsList, favoritesList;

	TabHost tabHost;

	Resources appResources;

	private AdView adView;

	/**
	 * Raw lists; foundContacts holds ContactEntry items, per the cast in showResults. Both stay
	 * null until filled, and onResume refreshes only the lists that are not null.
	 */
	ArrayList foundContacts = null, favoriteContacts = null;

	ContactResultsAdapter foundAdapter, favoritesAdapter;

	/**
	 * Starts true, is set back to true by resetResultsPending, and is set false by showResults
	 * when a search finds nothing.
	 */
	boolean resultsPending = true;

	final void updateTabSelection() {
		// Opens the favorites tab only when there is at least one favorite and the favorites-first
		// setting is on; otherwise it opens the results tab. loadFavorites must have run first,
		// since favoriteContacts is dereferenced here.
		this.tabHost
				.setCurrentTabByTag(this.favoriteContacts.size() > 0
						&& LanguagePrefs.isFavoritesFirst(this) ? getResources()
						.getString(R.string.FavoritesTabName)
						: getResources()
								.getString(R.string.ResultTabName));

		// Listening starts at once unless favorites-first is on and a saved language is present.
		// For example, favorites-first with a saved language leaves the user on the tab without
		// starting speech.
		if (LanguagePrefs.getSavedLanguage(this)
				.equals("")
				|| !LanguagePrefs.isFavoritesFirst(this)) {
			this.startSpeechRecognition();
		}

	}

	final void loadFavorites() {
		this.favoriteContacts = AppUtils.loadFavoriteContacts(this);

		favoritesAdapter = null;

		favoritesAdapter = new ContactResultsAdapter(this,
				this.favoriteContacts);

		favoritesList.setAdapter(favoritesAdapter);
	}

	static void resetResultsPending(Speak2CallResultsListViewActivity activity) {
		activity.resultsPending = true;
	}

	final void startSpeechRecognition() {
		// The recognizer check applies only below API 16. From 16 on, the code goes straight to
		// launching and relies on the ActivityNotFoundException path instead. Each failure path
		// restores the idle button image.
		if (AppUtils.apiLevel < 16 && !AppUtils.hasSpeechRecognizer(this)) {
			AppUtils.buildNoSpeechDialog(this).show();
			okButton.setImageResource(R.drawable.s2c_big);
			return;
		}

		try {
			// Empties the results list while listening; onActivityResult puts foundAdapter back
			// when recognition does not succeed.
			foundContactsList.setAdapter(null);
			Intent speechIntent = AppUtils.createSpeechIntent(this);
			// Request code 100 is the value onActivityResult matches to identify the speech
			// result.
			this.startActivityForResult(speechIntent, 100);
			return;
		} catch (ActivityNotFoundException noSpeech) {
			AppUtils.buildNoActivityDialog(this).show();
			okButton.setImageResource(R.drawable.s2c_big);
			return;
		}
	}

	/*
	 * Shows the found contacts; a single result is opened automatically when
	 * the matching setting is on.
	 */
	static void showResults(Speak2CallResultsListViewActivity activity) {
		activity.foundAdapter = null;
		activity.foundAdapter = new ContactResultsAdapter(activity,
				activity.foundContacts);
		activity.foundContactsList.setAdapter(activity.foundAdapter);
		// With no matches, resultsPending drops to false. With exactly one match and the automatic
		// setting on, the default operation runs on that match without a tap. In every case the
		// results tab is brought forward afterwards.
		if (activity.foundContacts.size() == 0) {
			Toast.makeText(activity,
					activity.appResources.getString(R.string.no_results),
					Toast.LENGTH_SHORT).show();
			activity.resultsPending = false;
		} else if (activity.foundContacts.size() == 1
				&& LanguagePrefs.isSingleResultAutomatic(activity)) {
			((ContactEntry) activity.foundContacts.get(0)).performOperation(
					activity, LanguagePrefs.getDefaultOperation(activity));
		}
		activity.tabHost.setCurrentTabByTag(activity.getResources()
				.getString(R.string.ResultTabName));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100
				&& resultCode == RESULT_OK) {

			ArrayList<String> speechResults = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Lowercases each candidate phrase in place using AppUtils.defaultLocale, so "Call
			// Home" becomes "call home" before the task sees it.
			for(int i=0;i<speechResults.size();i++){
				speechResults.set(i, speechResults.get(i).toLowerCase(AppUtils.defaultLocale));
			}
			try {
				LanguageDetailsTask task = new LanguageDetailsTask(this);
				task.setCallback(new SpeechResultsCallback(this));
				task.execute(speechResults);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Reached for cancelled or failed recognition and for any other request code. The
			// rating dialog needs a non-zero result code (RESULT_CANCELED is 0), API 16 or higher,
			// no speech recognizer reported, and AppUtils.shouldShowRating.
			if (resultCode != 0
					&& !AppUtils.hasSpeechRecognizer(this)
					&& AppUtils.apiLevel >= 16
					&& AppUtils.shouldShowRating(this)){
				RatingDialog ratingDialog = new RatingDialog(this);
				Dialog dialog = ratingDialog.buildDialog(this);
				OnDismissListener dismissListener = new ResultsDismissListener(this, ratingDialog);
				dialog.setOnDismissListener(dismissListener);
				dialog.show();
			}

			// Restores the previous results that startSpeechRecognition cleared.
			this.foundContactsList.setAdapter(foundAdapter);
		}
		// Runs on every return, so the search button always leaves its listening image.
		this.okButton.setImageResource(R.drawable.s2c_big);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speak2_call_results_list);

		try {
			// Ad setup errors are ignored, so a missing or failing ad view does not stop the rest
			// of onCreate. adView can then be null, which onPause, onResume and onDestroy check.
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
				 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			     .addTestDevice("TEST_DEVICE_ID")
			     .build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		try {
			this.tabHost = (TabHost) findViewById(R.id.tabs_host);
			// setup() must run before tabs are added to a TabHost obtained with findViewById.
			this.tabHost.setup();

			// These tag strings are also used by updateTabSelection and showResults to switch
			// tabs, so they must stay the tab ids.
			String resultsId = getResources().getString(R.string.ResultTabName);
			String favId = getResources().getString(R.string.FavoritesTabName);
			String resultsTitle = getResources()
					.getString(R.string.ResultsTab_Title);
			String favoritesTitle = getResources().getString(
					R.string.FavoritesTab_Title);

			TabHost.TabSpec resultsTab = tabHost.newTabSpec(resultsId);
			TabHost.TabSpec favoritesTab = tabHost.newTabSpec(favId);

			resultsTab.setContent(R.id.lstFoundContacts);
			resultsTab.setIndicator(resultsTitle,
					getResources().getDrawable(R.drawable.ic_action_list_2));

			favoritesTab.setContent(R.id.lstFavorites);
			favoritesTab.setIndicator(favoritesTitle,
					getResources().getDrawable(R.drawable.ic_action_star_10));

			this.tabHost.addTab(resultsTab);
			this.tabHost.addTab(favoritesTab);

			TabChangeListener tabListener = new TabChangeListener(this, favId,
					resultsId);
			tabHost.setOnTabChangedListener(tabListener);

			AdController adController = AppUtils.createAdController(this);
			appResources = getResources();
			okButton = (ImageButton) findViewById(R.id.btnOk);
			suggestionsButton = (ImageButton) findViewById(R.id.imgbtnSuggestions);
			settingsButton = (ImageButton) findViewById(R.id.imgbtnSettings);

			foundContactsList = (ListView) findViewById(R.id.lstFoundContacts);
			favoritesList = (ListView) findViewById(R.id.lstFavorites);

			SearchClickListener searchClickListener = new SearchClickListener(
					this);
			SettingsClickListener settingsListener = new SettingsClickListener(
					this, adController);

			okButton.setOnClickListener(searchClickListener);
			settingsButton.setOnClickListener(settingsListener);
			suggestionsButton.setOnClickListener(settingsListener);

			adController.setOnAdLoadListener(new AdLoadListener(this));
			adController.setOnAdFailListener(new AdFailListener(this));

			ResultItemClickListener listResultClickListener = new ResultItemClickListener(
					this);
			ResultItemLongClickListener listResultLongClickListener = new ResultItemLongClickListener(
					this);

			// Both lists share the same click and long-click listener instances.
			foundContactsList
					.setOnItemLongClickListener(listResultLongClickListener);
			foundContactsList.setOnItemClickListener(listResultClickListener);

			favoritesList
					.setOnItemLongClickListener(listResultLongClickListener);
			favoritesList.setOnItemClickListener(listResultClickListener);

			// Favorites load last, after both list views exist. Any exception in this block is
			// swallowed, so fields assigned after the failing step stay null.
			loadFavorites();
		} catch (Exception ex) {

		}
		// When the changelog is due, updateTabSelection is not called here and speech does not
		// start from onCreate. The dialog's ChangelogDismissListener receives the dialog when it
		// closes.
		if (AppUtils.shouldShowChangelog(this)) {
			final ChangelogDialog changelogDialog = new ChangelogDialog(this);
			Dialog dialog = changelogDialog.buildDialog(this);
			OnDismissListener dismissListener = new ChangelogDismissListener(
					this, changelogDialog);
			dialog.setOnDismissListener(dismissListener);
			dialog.show();
		} else {
			this.updateTabSelection();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_speak2_call_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Clears pending state and saves results before super.onDestroy; a failed save is ignored
		// so teardown completes.
		AppUtils.clearPendingState(this);
		try {
			AppUtils.saveResults(this);
		} catch (Exception ex) {
		}
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings: {
			AppUtils.openSettings(this);
			return true;
		}
		case R.id.menu_suggestions: {
			// Finishes this screen before opening suggestions.
			this.finish();
			AppUtils.openSuggestions(this);
			return true;
		}
		case R.id.menu_share: {
			AppUtils.shareApp(this);
			return true;
		}
		case R.id.menu_checkForUpdates: {
			AppUtils.checkForUpdates(this);
			return true;
		}
		case R.id.menu_getProVersion: {
			AppUtils.openProVersion(this);
			return true;
		}
		}
		// Unknown item ids return false so the framework can handle them.
		return false;
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}

		// AppUtils.shouldFinish is shared static state, which
		// EntranceActivity.queryLanguageDetails clears. When it is set, this screen closes instead
		// of refreshing its lists.
		if (AppUtils.shouldFinish) {
			this.finish();
		} else {
			if (favoriteContacts != null)
				AppUtils.refreshList(this, favoriteContacts);
			if (foundContacts != null)
				AppUtils.refreshList(this, foundContacts);
		}
	}

}
