package com.telbevan.speak2call.bal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.DisplayOrder;
import com.telbevan.speak2call.bal.enums.LanguageEnum;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult.DialogResult;
import com.telbevan.speak2call.bal.logic.Speak2Call_Application;
import com.telbevan.speak2call.bal.logic.shared_prefs.SharedPrefs_Boolean;
import com.telbevan.speak2call.bal.logic.shared_prefs.SharedPrefs_Integer;
import com.telbevan.speak2call.bal.logic.shared_prefs.SharedPrefs_String;
import com.telbevan.speak2call.bal.logic.shared_prefs.SharedPrefs_StringSet;
import com.telbevan.speak2call.bal.objects.PhoneNumber;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.objects.S2C_Language;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Class is an abstraction class for the SharedPreferences, each property like <b>"timerTime", "Favorites" ,"FontSize", etc..</b> has it's own getter and setter.<br>
 * usually in order to retrieve / modify preferences data, one would use this Class.
 * 
 */
public class Speak2Call_SharedPreferencesUtil implements Serializable{

	/** PrimaryNumbersPreferences stores the primary phone number of each contact */
	private static SharedPrefs_String primaryNumbersPrefs = new SharedPrefs_String(R.string.settings_primaryNumbers_Key, "");

	/** SupportedLanguagesPreferences */
	private static SharedPrefs_String supportedLanguagesPrefs = new SharedPrefs_String(R.string.settings_supportedLanguages_Key, "");

	/** LastSelectedLanguagePreferences */
	private static SharedPrefs_String lastSelectedLanguagePrefs = new SharedPrefs_String(R.string.settings_lastSelectedLanguage_Key, "");

	/** FavoritePreferences */
	private static SharedPrefs_String favoritesPrefs = new SharedPrefs_String(R.string.settings_favorites_Key, "");

	/** DisplayOrderPreferences */
	private static SharedPrefs_String displayOrderPrefs = new SharedPrefs_String(R.string.settings_displayOrder_Key, String.valueOf(DisplayOrder.CallFrequence.get_code()));

	/** TimerDelayPreferences */
    private static SharedPrefs_String timerDelayPrefs = new SharedPrefs_String(R.string.settings_timerDelay_Key, "5000");

	/** FontSizePreferences */
	private static SharedPrefs_String fontSizePrefs = new SharedPrefs_String(R.string.settings_fontSize_Key, "25");

	/** Debug_LocalePreferences */
	private static SharedPrefs_String debug_LocalePrefs = new SharedPrefs_String(R.string.settings_debugLocale_Key, "en");

	/** DisplayLanguagePreferences */
	private static SharedPrefs_String displayLanguagePrefs = new SharedPrefs_String(R.string.settings_displayLanguage_Key, LanguageEnum.NotSet.getCode());

	/** ContactDetailsPreferences */
	private static SharedPrefs_String contactsDetailsPrefs = new SharedPrefs_String(R.string.settings_contactsDetails_Key, new JSONArray().toString());

	/** ExactNamePreferences */
	private static SharedPrefs_Boolean isExactNamePrefs = new SharedPrefs_Boolean(R.string.settings_exactName_Key, false);

	/** IsFullVersionPreferences */
	private static SharedPrefs_Boolean isFullVersionPrefs = new SharedPrefs_Boolean(R.string.settings_fullVersion_Key, false);

	/** IsCallImmediatellyPreferences */
	private static SharedPrefs_Boolean isCallImmediatellyPrefs = new SharedPrefs_Boolean(R.string.settings_callImmediately_Key, false);

	/** IsAutoShutDownPreferences */
	private static SharedPrefs_Boolean isAutoShutDownPrefs = new SharedPrefs_Boolean(R.string.settings_autoShutDown_Key, false);

  /** ShowFavoritesPreferences */
  private static SharedPrefs_Boolean isShowFavoritesPrefs = new SharedPrefs_Boolean(R.string.settings_showFavorites_Key, true);

	/** IsVoiceIndicationPreferences */
	private static SharedPrefs_Boolean isVoiceIndicationPrefs = new SharedPrefs_Boolean(R.string.settings_voiceIndication_Key, false);

	/** IsShowChangeLogPreferences */
	private static SharedPrefs_Boolean isShowChangeLogPrefs = new SharedPrefs_Boolean(R.string.settings_showChangeLog_Key, true);

	/** IsBluetoothSupportPreferences */
	private static SharedPrefs_Boolean isBluetoothSupportPrefs = new SharedPrefs_Boolean(R.string.settings_bluetoothSupport_Key, false);

	/** IsShowNoInternetDialogShownPreferences */
	private static SharedPrefs_Boolean isNoInternetDialogShownPrefs  = new SharedPrefs_Boolean(R.string.settings_noInternetDialogShown_Key, false);

	/** IsBluetoothAutoLaunchRecognitionPreferences */
	private static SharedPrefs_Boolean isBluetoothAutoLaunchRecognitionPrefs  = new SharedPrefs_Boolean(R.string.settings_bluetoothAutoLaunchRecognition_Key, true);

	/** IsSearchByPhoneticNamePreferences */
	private static SharedPrefs_Boolean isSearchByPhoneticNamePrefs  = new SharedPrefs_Boolean(R.string.settings_searchByPhoneticName_Key, false);

	/** RateUsCounterPreferences*/
	private static SharedPrefs_Integer rateUsCounterPrefs = new SharedPrefs_Integer(R.string.settings_rateUsCounter_Key, 0);

	/** AppVersionPreferences*/
	private static SharedPrefs_Integer appVersionPrefs = new SharedPrefs_Integer(R.string.settings_appVersion_Key, 0);

	/** SelectedLanguagePreferences */
	private static SharedPrefs_StringSet selectedLanguagePrefs = new SharedPrefs_StringSet(R.string.settings_selectedLanguages_Key, new HashSet<String>());

	/** Instance of context */
	static private Context context =  Speak2Call_Application.getS2CApplication();

	/**
	 * GetSupportedLanguage method 
	 * 
	 * @return the Supported languages dynamically from preferences.
	 */
	public static ArrayList<S2C_Language> GetSupportedLanguages()
	{
		String supportedLanguagesValue = GetSupportedLanguagesValue();
		ArrayList<S2C_Language> languages = null;

		// An empty stored value returns null, not an empty list; callers must handle null.
		if(!supportedLanguagesValue.equals("")){
			final String[] supportedLangNames = supportedLanguagesValue.split(",");

			languages = new ArrayList<S2C_Language>();

			for (String languageValue : supportedLangNames)
			{
				// "ar-ps" entries are left out, compared ignoring case.
				if(!languageValue.toLowerCase().equals("ar-ps"))
					languages.add(new S2C_Language(languageValue));
			}

			Collections.sort(languages, new Comparator<S2C_Language>() {
				@Override
				public int compare(S2C_Language lhs, S2C_Language rhs) {
					return lhs.get_DisplayName().compareToIgnoreCase(rhs.get_DisplayName());
				}
			});

			// This entry is added after sorting, so it always stays last in the list whatever its
			// display name.
			languages.add(new S2C_Language(context.getString(R.string.SYSTEM_DEFAULT_LOCALE_VALUE)));
		}

		return languages;
	}

	/** 
	 * get supported languages.
	 * @return all languages that are supported by this device. 
	 */
	private static String GetSupportedLanguagesValue() {
		return supportedLanguagesPrefs.get();
	}

	/** 
	 * Add contact to favorite.
	 * @param contact the contact to add to favorite.
	 */
	public static void addContactToFavorite(S2C_Contact contact) {

		String favorites = getFavoritesValue();

		// favorites are stored as "id,id,"; match whole ids only
		if(!("," + favorites).contains("," + String.valueOf(contact.getId()) + ","))
		{
			// This keeps the trailing comma, so "12," with id 7 becomes "12,7,".
			favorites = new StringBuilder(favorites).append(String.valueOf(contact.getId())).append(",").toString();
			favoritesPrefs.set(favorites);
		}
	}

	/** clear Application Defaults. */
	public static void clearApplicationDefaults() {

		PackageManager pm = context.getPackageManager();
		// This clears the preferred-activity defaults of this package only. No stored preference
		// values are touched.
		pm.clearPackagePreferredActivities(context.getPackageName()); //Clear application defaults
	}

	/** clear the last selected language. */
	public static void clearLastSelectedLanguage()
	{
		lastSelectedLanguagePrefs.remove();
	}

	/**
	 * get the count value.
	 * @return the count value in preferences. 
	 */
	public static int getCounterValue() 
	{
		return rateUsCounterPrefs.get();
	}

	/**
	 * get the display language.
	 * @return the display language enum object.
	 */
	public static LanguageEnum getDisplayLanguage()
	{
		return LanguageEnum.fromCode(displayLanguagePrefs.get());
	}

	/**
	 * get the display order.
	 * @return the display order enum object.
	 */
	public static DisplayOrder getDisplayOrder()
	{
		String order = displayOrderPrefs.get();

		// The order is stored as the decimal string of its code and defaults to CallFrequence's
		// code. A non-numeric value throws NumberFormatException.
		return DisplayOrder.getDisplayOrderFromCode(Integer.parseInt(order));
	}

	/**
	 * get the value of the favorite contacts.
	 * @return all the favorites contacts.
	 */
	public static String getFavoritesValue() 
	{
		return favoritesPrefs.get();
	}

	/** 
	 * get the font size.
	 * @return the selected font's size in the preferences. 
	 */
	public static int getFontSize() 
	{
		// This is stored as a string and defaults to "25". A non-numeric value throws
		// NumberFormatException.
		return Integer.valueOf(fontSizePrefs.get());
	}

	/** 
	 * get if full version.
	 * @return true if full version was installed. 
	 */
	public static boolean getIsFullVersion() 
	{
		return isFullVersionPrefs.get();
	}

	/**
	 * Get last save selected language from preferences.
	 *  if not available, returns default. 
	 */
	public static S2C_Language getLastSelectedLanguage() 
	{
		// This has a side effect: it sets Speak2Call_Util.currentLocale. An empty stored value
		// maps to Locale("none"), yet an S2C_Language is still built from "".
		String lastSelectLangStr = lastSelectedLanguagePrefs.get();
		S2C_Language lastSelectedLanguage = new S2C_Language(lastSelectLangStr);

		if (lastSelectLangStr.equals(""))
		{
			Speak2Call_Util.currentLocale = new Locale("none"); // default!
		}
		else
		{
			Speak2Call_Util.currentLocale = new Locale(lastSelectLangStr);
		}

		return lastSelectedLanguage;
	}

	/** 
	 * returns a photo id by a contact string id. 
	 * @param id - the id of the contact.
	 * @return the id of the contact photo. 
	 */
	public static String getPhotoCode(String id)
	{
		try {
			String contactsJsonString = contactsDetailsPrefs.get();
			JSONArray jsArray = new JSONArray(contactsJsonString);

			for (int i = 0; i < jsArray.length(); i++)
			{
				// An entry missing "contactId" or "photoId" throws JSONException. That lands in
				// the catch below, so it returns null just like a contact that was not found.
				if (((JSONObject) jsArray.get(i)).getString("contactId").equals(id)){
					return ((JSONObject)jsArray.get(i)).get("photoId").toString();
				}
			}		
		} 
		catch (Exception e){
			e.printStackTrace();
		}

		return null;//=no photo id
	}

	/** 
	 * get the primary phone numbers.
	 * @return map of contact key to its primary phone number. 
	 */
	public static HashMap getPrimaryNumbers()
	{
		String primaryNumbers = primaryNumbersPrefs.get();
		HashMap<String, String> primaryNumbersMap = new HashMap<String, String>();

		String[] primNumArr = primaryNumbers.split(",");

		// "".split(",") yields one empty element, so without this check the lookup of strs[1]
		// below would throw on an empty store. Trailing empty strings are dropped by split, so
		// "42:0501,7:0502," gives two entries.
		if(!primaryNumbers.isEmpty()){

			for (String str : primNumArr) {			

				String[] strs = str.split(":");

				primaryNumbersMap.put(strs[0], Speak2Call_Util.getOnlyNumbers(strs[1]));
			}

		}	

		return primaryNumbersMap;
	}

	/**
	 * get the selected languages from the preferences.
	 * @return a table of the selected languages.
	 */
	public static Hashtable<Integer, S2C_Language> getSelectedLanguages()	
	{
		Set<String> selectedLanguageValues = getSelectedLanguages_Values();
		Iterator<String> itr = selectedLanguageValues.iterator(); 

		Hashtable<Integer, S2C_Language> s2c_languageList = new Hashtable<Integer, S2C_Language>();

		int i = 0;

		// Keys run 0..n-1 in the set's iteration order. No sorting is done.
		while (itr.hasNext()) { 
			s2c_languageList.put(i++, new S2C_Language(itr.next()));
		}

		return s2c_languageList;
	}

	/** 
	 * get selected languages as a string.
	 * @return the selected languages as a string.
	 */
	public static String getSelectedLanguages_String() {

		Hashtable<Integer, S2C_Language> langs = getSelectedLanguages();

		StringBuilder languages_str = new StringBuilder();

		// Hashtable.values() has no defined order, so the order of names in the joined string is
		// not fixed.
		for (S2C_Language s2c : langs.values()) {
			if (languages_str.length() > 0)
				languages_str.append(", ");

			languages_str.append(s2c.get_DisplayName());
		}

		// When no language is selected, a fallback string resource is returned instead of "".
		if(languages_str.length() == 0)
			languages_str.append(context.getString(R.string.txt_noLanguageSelected));

		return languages_str.toString();
	}

	/**
	 * get the value of the selected languages.
	 * @return list of selected languages.
	 */
	private static Set<String> getSelectedLanguages_Values() 
	{
		return selectedLanguagePrefs.get();
	}

	/**
	 * get T/F the No internet dialo been shown.
	 * @return true if dialog showed once. 
	 */
	public static boolean getShowNoInternetDialogShown() {
		return isNoInternetDialogShownPrefs.get();
	}

	/**
	 * get the timer time.
	 * @return the timer time from preferences.
	 */
	public static int getTimerTime() 
	{
		return Integer.valueOf(timerDelayPrefs.get());
	}

	/** 
	 * returns the debug locale of choice
	 * @return the debug locale from the preferences. 
	 */
	public static String get_DebugLocale() {
		return debug_LocalePrefs.get();
	}

	/**
	 * get the current application version code.
	 * @return the current application version code.
	 */
	public static int get_appVersion() {
		return appVersionPrefs.get();
	}

	/**
	 * If value of count is > -1, then we haven't selected any value yet. so incrementing
	 */
	public static void incrementCount()
	{
		// A value of -1 means RATE_US_NOW or RATE_US_NEVER was chosen, so counting stops for good.
		// RATE_US_LATER resets it to 0 and counting starts again.
		int count = rateUsCounterPrefs.get();

		if(count > -1) 
			rateUsCounterPrefs.set(++count);
	}

	/**
	 * preferences indication that the user set an automatic call (instead of canceling "ONCLICK"). 
	 * @return the auto dial status.
	 */
	public static boolean  isAutoDial() 
	{
		return isCallImmediatellyPrefs.get(); 
	}

	/** 
	 * preferences indication if automatic shut down setting is on. 
	 * @return the automatic shut down status. 
	 */
	public static boolean isAutoShutDown() 
	{
		return isAutoShutDownPrefs.get();
	}

	/** 
	 * preferences indication if exact name setting is on. 
	 * @return the exact name status. 
	 */
	public static boolean isBringExactName() 
	{
		return isExactNamePrefs.get();
	}

	/**
	 * indication from the shared preferences that my language was been configured.
	 * @return true if language is set. 
	 */
	public static boolean isLanguageConfigured()
	{
		// This returns true once at least one selected language is stored.
		return getSelectedLanguages_Values().size() > 0;
	}

	/**
	 * Indicated bluetooth according favorites
	 * 
	 * @param recognizeThroughBluetooth if to recognize Through Bluetooth
	 * @return isLoadFavorites
	 */
	public static boolean isLoadFavorites(boolean recognizeThroughBluetooth) 
	{
		// Under bluetooth recognition, favorites load only when auto-launch recognition is off.
		// Otherwise the show-favorites setting decides.
		if(recognizeThroughBluetooth){
			return !isBluetoothAutoLaunchRecognitionPrefs.get();
		}

		return isShowFavoritesPrefs.get();
	}

	public static boolean isRecognizeThroughBluetooth(boolean isFromCommandActivity) 
	{
		// This checks the static Speak2Call_Util.isFullVersion flag, not isFullVersionPrefs. Once
		// that flag holds, either the bluetooth setting or isFromCommandActivity is enough.
		return (Speak2Call_Util.isFullVersion && ( isBluetoothSupportPrefs.get() || isFromCommandActivity ));
	}

	/** 
	 * preferences indication if serch by phonetic name setting is on. 
	 * @return the phonetic name status. 
	 */
	public static boolean isSearchByPhoneticNames() {
		return isSearchByPhoneticNamePrefs.get();
	}

	/** 
	 * indication from preferences if user wanted to show he's log changes. 
	 * @return true if change log wanted to shown.
	 */
	public static boolean isShowChangeLog()
	{
		return isShowChangeLogPrefs.get();
	}

	/**
	 * indication that the timer is on or not. 
	 * @return the time status. 
	 */
	public static boolean isShowTimer() 
	{
		// A timer value of 0 or below turns the timer off. The default is "5000".
		return getTimerTime() > 0;
	}

	/** 
	 * is voice indication setting on or not. 
	 * @return the voice indication status. 
	 */
	public static boolean isVoiceIndication() 
	{
		return isVoiceIndicationPrefs.get();
	}

	/**
	 * Remove contact from favorite.
	 * @param contact contact to be removed
	 */
	public static void removeContactFromFavorite(S2C_Contact contact) {

		String favorites = getFavoritesValue();

		String[] contacts = favorites.split(",");
		String c_id = String.valueOf(contact.getId());
		boolean found = false;

		// Only the first matching id is removed. For example, removing 12 from "12,7," gives "7,",
		// and removing the only id gives "".
		for (int i = 0; i < contacts.length; i++){
			if(contacts[i].equals(c_id)){
				// The slot is nulled rather than removed so the array can be rebuilt in one pass
				// that skips nulls.
				contacts[i] = null;
				found = true;
				break;
			}
		}

		// Nothing is written when the id is not in the list.
		if(!found)
			return;

		StringBuilder sb = new StringBuilder();

		for (String s : contacts)
		{
			if(s != null){			
				sb.append(s);
				sb.append(",");
			}
		}

		favoritesPrefs.set(sb.toString());
	}

	/** 
	 * save a main phone number in the preferences. 
	 */
	public static void savePrimaryNumber(String key, PhoneNumber phoneNumber, boolean isPrimary)
	{
		HashMap<String, String> primaryNumbersMap = getPrimaryNumbers();
		StringBuilder prim = new StringBuilder();

		if(isPrimary)
		{
			// A primary number replaces any earlier one for the key. A non-primary number removes
			// the entry only when it equals the stored value.
			primaryNumbersMap.put(key, phoneNumber.getNormalizedNumber());
		}
		else if(primaryNumbersMap.get(key) != null &&  primaryNumbersMap.get(key).equals(phoneNumber.getNormalizedNumber()))
		{
			primaryNumbersMap.remove(key);
		}

		// Keys and numbers must hold no ',' or ':', since these split entries on the next read;
		// numbers are stored as digits only, so a pause (',') in a number stays out.
		// Entry order follows the HashMap and is not fixed.
		for (Map.Entry<String, String> entry : primaryNumbersMap.entrySet()) {
			prim.append(entry.getKey()+":"+entry.getValue()+",");
		}

		primaryNumbersPrefs.set(prim.toString());
	}

	/**
	 * set the Display language
	 * 
	 * @param languageEnum indicated the language enum
	 */
	public static void setDisplayLanguage(LanguageEnum languageEnum)
	{
		displayLanguagePrefs.set(languageEnum.getCode());	
	}

	/** 
	 * set the full version status
	 * 
	 * @param isFullVersion indicated if Full version pass boolean value
	 */
	public static void setFullVersion(boolean isFullVersion) 
	{
		isFullVersionPrefs.set(isFullVersion);
	}

	/** 
	 * set the language to preferences.
	 * @param language that was selected.
	 */
	public static void setLastSelectedLanguage(S2C_Language language)
	{	 
		// The stored value is fed back into the S2C_Language constructor and into new Locale(...)
		// by getLastSelectedLanguage.
		lastSelectedLanguagePrefs.set(language.get_LanguageValue());
	}

	/** 
	 * save a photo id in the preferences. 
	 * @param contactId - the contact id 
	 * @param photoId - the photo id 
	 */
	public static void setPhotoId(String contactId, String photoId)
	{
		try {
			String contactsJsonString = contactsDetailsPrefs.get();

			JSONArray jsArray = new JSONArray(contactsJsonString);
			boolean wasNotFound = true;

			for (int i = 0; i < jsArray.length(); i++) {

				// Only the first entry with a matching contactId is updated.
				if (((JSONObject) jsArray.get(i)).getString("contactId").equals(contactId)){
					if(photoId == null)
						((JSONObject)jsArray.get(i)).remove("photoId");
					else
						((JSONObject)jsArray.get(i)).put("photoId", photoId);	

					wasNotFound = false;
					break;
				}
			}

			// With a null photoId the new entry holds only contactId, since org.json's put with a
			// null value stores no mapping.
			if(wasNotFound){
				JSONObject jo = new JSONObject();
				jo.put("contactId", contactId);
				jo.put("photoId", photoId);
				jsArray.put(jo);
			}

			contactsDetailsPrefs.set(jsArray.toString());

		} 
		catch (Exception e) {}
	}

	/**
	 * set that we saw the rate us dialog in the preferences.
	 */
	public static void setRateUsShown(DialogResult dialogResult)
	{
		int count;

		// Any other dialog result leaves the counter as it is.
		switch(dialogResult)
		{
		case RATE_US_NOW:
		case RATE_US_NEVER:
			count = -1;
			break;
		case RATE_US_LATER:
			count = 0;
			break;
		default:
			return;
		}

		rateUsCounterPrefs.set(count);
	}

	/** 
	 * set selected languages to preferences
	 * @param langauges the chosen languages.
	 */
	public static void setSelectedLanguages(Set<String> langauges)
	{
		selectedLanguagePrefs.set(langauges);
	}

	/**
	 * set the supported languages
	 * @param arrList the supported language list.
	 */
	public static void setSupportedLanguages(List<String> arrList)
	{		
		// Entries are joined with "," and no trailing comma, matching the split in
		// GetSupportedLanguages. For example, ["en-US","he-IL"] gives "en-US,he-IL". Entries must
		// not contain ','. An empty list stores "", which later reads back as null.
		StringBuilder supportedLanguages = new StringBuilder();

		for (String language : arrList) {
			if(supportedLanguages.length() > 0)
				supportedLanguages.append(",");

			supportedLanguages.append(language);
		}

		supportedLanguagesPrefs.set(supportedLanguages.toString());
	}

	/**
	 * set the application version code.
	 * @param appVersion the application version code
	 */
	public static void set_appVersion(int appVersion)  {
		appVersionPrefs.set(appVersion);	
	}

}
