/*
 * Static helpers for the contact search behind voice dialing, plus intents, popup menus and stored
 * preferences. The main path starts in getSearchContacts, which receives the recognized words.
 * getExistingNumbers finds which contacts own any spoken digit strings. getNonDuplicateList
 * normalizes and de-duplicates the words. Then up to four Phone-table queries run, falling back
 * from exact name matches to partial and then fragment matches. Each result cursor becomes
 * contacts grouped by contact id through getContactsFromCursor, before favorites are marked and
 * the list is sorted. Most methods share the static application context captured at class load,
 * and getFavoritesContacts also rewrites Favorites.json.
 */
package com.telbevan.speak2call.bal.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.view.Gravity;
import android.widget.Toast;

import com.telbevan.eliran.utils.quickaction.horizontal.ActionItemHorizontal;
import com.telbevan.eliran.utils.quickaction.horizontal.QuickActionHorizontal;
import com.telbevan.eliran.utils.quickaction.vertical.ActionItemVertical;
import com.telbevan.eliran.utils.quickaction.vertical.QuickActionVertical;
import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.AnalyticsEventEnum;
import com.telbevan.speak2call.bal.enums.DisplayOrder;
import com.telbevan.speak2call.bal.enums.PhoneType;
import com.telbevan.speak2call.bal.logic.S2C_ContactComparer;
import com.telbevan.speak2call.bal.logic.Speak2Call_Application;
import com.telbevan.speak2call.bal.objects.PhoneNumber;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.ui.activities.Speak2CallMainActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_AboutActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_ContactUsActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_PreferenceActivity;
import com.telbevan.speak2call.ui.activities.Speak2Call_TranslatorsActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Speak2Call_Util implements Serializable
{
	public static Locale currentLocale = new Locale("none");
	public static boolean	isNeedToShutDown = false;
	/**
	 * Read only by getQuickActionVertical here: while false, the overflow menu gets the extra
	 * full-version entry.
	 */
	public static boolean	isFullVersion = false;
	/**
	 * Application context captured once when the class is initialized. Several methods take a
	 * Context parameter but still use this field for resources and queries, while starting
	 * activities from the caller's context.
	 */
	private static Context context = Speak2Call_Application.getS2CApplication();



	/**
	 * The store URL comes from the static context, but the activity is started from the caller's
	 * context without FLAG_ACTIVITY_NEW_TASK. The caller therefore needs a context that can start
	 * activities on its own, such as an Activity.
	 */
	public static void checkForUpdates(Context context){
		Uri applicationPageUri = Uri.parse(Speak2Call_Util.context.getString(R.string.Speak2Call_GooglePlay_Url));
		Intent applicationPageInent = new Intent(Intent.ACTION_VIEW, applicationPageUri);
		context.startActivity(applicationPageInent);
	}

	/**
	 * Deletes the cache directory and everything in it. Any exception is swallowed, so callers get
	 * no sign of a partial failure.
	 */
	public static void clearCache()
	{
		try
		{
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory())
			{
				deleteDir(dir);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Depth-first delete: children go first because a directory must be empty before File.delete
	 * succeeds on it. The first failed child makes the whole call return false, leaving the
	 * remaining entries in place. A null dir counts as success.
	 */
	private static boolean deleteDir(File dir)
	{
		try
		{
			if (dir != null && dir.isDirectory())
			{
				// list() can return null on an I/O error; the loop then throws, and the catch
				// turns that into false.
				String[] children = dir.list();
				for (String aChildren : children)
				{
					boolean success = deleteDir(new File(dir, aChildren));
					if (!success)
					{
						return false;
					}
				}
			}

			// Plain files skip the loop and reach this delete directly, which is how leaf files
			// are removed during recursion.
			return dir == null || dir.delete();
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Reads versionName of this app's own package and falls back to an empty string if the package
	 * lookup fails.
	 */
	public static String getApplicationVersion()
	{
		String versionName;
		try
		{
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException nameEx)
		{
			versionName = "";
		}

		return versionName;
	}

	/**
	 * Consumes the cursor from its current position to the end, giving one contact per CONTACT_ID;
	 * each further row for that id adds a number. The list keeps first-appearance order, and
	 * closing the cursor is left to the caller.
	 */
	private static ArrayList getContactsFromCursor(Context context, Cursor querySpeakCallContacts)
	{
		// Maps contact id to that contact's stored primary number in digits-only form; rows are
		// compared against it through normalizedNumber.
		HashMap primaryNumbers = Speak2Call_SharedPreferencesUtil.getPrimaryNumbers();
		HashMap<String, S2C_Contact> contactsMap = new HashMap<String, S2C_Contact>();
		ArrayList<S2C_Contact> contactsList = new ArrayList<S2C_Contact>();

		while (querySpeakCallContacts.moveToNext())
		{
			//*********************Contact Values***********************//
			String contactId = querySpeakCallContacts.getString(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
			//*********************Phone Values***********************//
			int phoneTypeCode = querySpeakCallContacts.getInt(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
			PhoneType phoneType = PhoneType.getPhoneTypeFromCode(phoneTypeCode);
			String contactName = querySpeakCallContacts.getString(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String contactNumber = querySpeakCallContacts.getString(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
			// For the OTHER type, the label is the user's custom LABEL column; for every other
			// type, it is the platform's localized label for the type code.
			String contactCustomTypeValue = "";
			String normalizedNumber = getOnlyNumbers(contactNumber);

			//Get the custom type which is used only when "other" type selected.
			if(phoneType == PhoneType.OTHER)
			{
				contactCustomTypeValue = querySpeakCallContacts.getString(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.LABEL));
			}
			else
			{
				contactCustomTypeValue = context.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(phoneTypeCode));
			}

			//*********************Photo Values***********************//
			Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
			Uri contactPhotoUri = null;

			//*********************Favorite / Frecuency Values***********************//
			int timesContacted = querySpeakCallContacts.getInt(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED));
			long lastTimeContacted = querySpeakCallContacts.getLong(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.LAST_TIME_CONTACTED));

			// A photo URI is built only when the row has a PHOTO_ID; otherwise the contact keeps a
			// null photo URI.
			if(querySpeakCallContacts.getString(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_ID)) != null)
			{
				contactPhotoUri = Uri.withAppendedPath(contactUri,  ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
			}

			//***********************Save Single Contact*****************************//
			if(!contactsMap.containsKey(contactId))
			{
				// A number is marked primary when its digits-only form equals the stored one. For
				// example, a stored value of 5550100 matches a row holding 555-0100.
				PhoneNumber contactNumberObject = new PhoneNumber(contactNumber, phoneType,
																  (primaryNumbers.get(contactId) != null  && ((String)primaryNumbers.get(contactId)).equals(normalizedNumber)), contactCustomTypeValue);
				ArrayList<PhoneNumber> numbers = new ArrayList<PhoneNumber>();
				numbers.add(contactNumberObject);
				S2C_Contact speakToCallObject = new S2C_Contact(context, contactId, contactName, contactPhotoUri, numbers, timesContacted, lastTimeContacted, true);
				contactsList.add(speakToCallObject);
				contactsMap.put(contactId, speakToCallObject);
			}
			else
			{
				S2C_Contact existingContact = contactsMap.get(contactId);
				existingContact.addContactNumer(new PhoneNumber(contactNumber, phoneType,
																(primaryNumbers.get(contactId) != null  && primaryNumbers.get(contactId).equals(normalizedNumber)), contactCustomTypeValue));
			}
		}
		return contactsList;
	}

	/**
	 * Builds an OR of LIKE patterns from the leading and trailing fraction of every word; an empty
	 * list gives an empty builder. Any exception is printed and yields null.
	 */
	private static StringBuilder getContactsQueryByPartsOfNames(int percent, ArrayList wordsArray)
	{
		try
		{
			StringBuilder ContactsQuery = new StringBuilder();
			int loopTime = wordsArray.size();
			boolean searchByPhoneticNames = Speak2Call_SharedPreferencesUtil.isSearchByPhoneticNames();
			for(int i=0; i < loopTime; i++)
			{
				// The cut is taken from the word without its apostrophes. Worked example: for
				// "jonathan" (8 letters) at 75%, the cut is 8*75/100 = 6, so startWith is
				// "jonath" and endWith is substring(2) = "nathan". Integer division
				// truncates, so at 50% a 3-letter word keeps 1 letter from each end, and a
				// 1-letter word keeps 0 letters at either percent, giving the pattern '%%'.
				String word = ((String)wordsArray.get(i)).replace("'","");
				String startWith = word.substring(0, (word.length() * percent) / 100);
				String endWith = word.substring(word.length() - (word.length() * percent) / 100);

				// Separates one word's group of clauses from the previous word's group.
				if(ContactsQuery.length() > 0)
				{
					ContactsQuery.append(" OR ");
				}
				ContactsQuery.append("lower(display_name) like '%"+startWith+"%' OR lower(display_name) like '%"+endWith+"%' ");

				// With phonetic search enabled, each word also adds the same two patterns against
				// phonetic_name.
				if(searchByPhoneticNames)
				{
					ContactsQuery.append(" OR lower(phonetic_name) like '%"+startWith+"%' OR lower(phonetic_name) like '%"+endWith+"%' ");
				}
			}
			return ContactsQuery;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public static Drawable getDrawable(int id) {
		return ContextCompat.getDrawable(context, id);
	}

	/**
	 * Finds the contacts that own any of the spoken digit strings. The query compares against the
	 * stored number with formatting characters stripped in SQL. Only the first matching row per
	 * contact is kept.
	 */
	private static Map getExistingNumbers(List proposedNumbers)
	{
		//String's are numbers, Integers are the ContactId.
		HashMap existingNumbers = new HashMap();
		ArrayList proposedValidNumbers = new ArrayList();

		//Extract valid numbers
		Iterator numbersIterator = proposedNumbers.iterator();
		while(numbersIterator.hasNext())
		{
			String number = (String)numbersIterator.next();
			// Whitespace is removed before the digit check, so a spoken "555 0100" counts as the
			// number 5550100.
			number = number.replaceAll("\\s","");
			if (TextUtils.isDigitsOnly(number))
			{
				proposedValidNumbers.add(number.replaceAll("\\s",""));
			}
		}

		if(proposedValidNumbers.size() > 0)
		{
			String phoneNumber = "";
			// Wraps the number column in one nested REPLACE per character in
			// SPECIAL_CHARS_IN_PHONE_NUMBER. If that array held '-' and ' ', the result would be
			// REPLACE(REPLACE(NUMBER, '-',''), ' ',''), so stored formatting is ignored when
			// comparing.
			for (String specialChar : Speak2Call_ConstValues.SPECIAL_CHARS_IN_PHONE_NUMBER)
			{
				phoneNumber = "REPLACE("+ ((phoneNumber.length() == 0) ? ContactsContract.CommonDataKinds.Phone.NUMBER : phoneNumber) +", '"+ specialChar +"','')";
			}

			Cursor querySpeakCallContacts = null;

			try
			{
				StringBuilder whereQuery = new StringBuilder();
				Iterator existingNumberIterator = proposedValidNumbers.iterator();
				while(existingNumberIterator.hasNext())
				{
					String number = (String)existingNumberIterator.next();

					if(whereQuery.length() > 0)
					{
						whereQuery.append(" OR ");
					}
					// Each valid spoken number becomes an equality test against the stripped
					// column, and the tests are joined with OR.
					whereQuery.append(phoneNumber + " = '" + number + "' ");
				}

				querySpeakCallContacts = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, whereQuery.toString(), null, null);

				while (querySpeakCallContacts.moveToNext())
				{
					int contactId = querySpeakCallContacts.getInt(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
					String number = querySpeakCallContacts.getString(querySpeakCallContacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

					// Later rows for a contact already in the map are ignored, so each contact id
					// maps to one number.
					if(!existingNumbers.containsKey(contactId))
					{
						existingNumbers.put(contactId, number);
					}
				}
			}
			finally
			{
				// The finally block closes the cursor even if the query or the row reading throws.
				if (querySpeakCallContacts != null)
				{
					querySpeakCallContacts.close();
				}
			}
		}
		return existingNumbers;
	}

	/**
	 * Loads every phone row of the contacts listed in the comma-separated favorites preference and
	 * marks each resulting contact as a favorite. It then rewrites Favorites.json before
	 * returning, so a failed file write fails the whole call. Any exception is wrapped and
	 * rethrown unchecked, and the cursor is closed in finally.
	 */
	public static ArrayList getFavoritesContacts(Context context)
	{
		Cursor querySpeakCallContacts = null;

		try
		{
			String favoritesContactIds = Speak2Call_SharedPreferencesUtil.getFavoritesValue();
			// Commas become quote-comma-quote, so a preference value of 12,40 yields CONTACT_ID
			// in('12','40').
			querySpeakCallContacts =  Speak2Call_Util.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " in('" + favoritesContactIds.replace(",", "','") + "')", null, null);
			ArrayList contacts = getContactsFromCursor(context, querySpeakCallContacts);

			//Set the contacts as favorite
			for(Object obj : contacts)
			{
				((S2C_Contact)obj).setFavorite(true);
			}

			writeFavoritesToJSON(contacts);

			return contacts;
		}
		catch (Exception ex)
		{
			// sneakyThrow throws by itself; the throw keyword here only lets the compiler see that
			// this path ends.
			throw sneakyThrow(new Exception("An error occurred while trying to getFavoritesContacts", ex));
		}
		finally
		{
			if (querySpeakCallContacts != null)
			{
				querySpeakCallContacts.close();
			}
		}
	}

	/**
	 * Splits a tag on '-'. For example, "en-US" becomes Locale("en","US") and is shown in its own
	 * language, giving English (United States). A tag without '-' uses the same text as both
	 * language and country, and any parts after the second are ignored.
	 */
	public static String getLanguageDisplayName(String language)
	{
		String[] languageDetails = language.split("-");
		Locale locale;

		if(languageDetails.length > 1)
		{
			locale = new Locale(languageDetails[0], languageDetails[1]);
		}
		else
		{
			locale = new Locale(language, language);
		}

		return locale.getDisplayName(locale);
	}


	/**
	 * First strips whitespace from entries that are then digits only, writing them back into the
	 * caller's list, so the passed list is changed. A LinkedHashSet then drops duplicates while
	 * keeping first-occurrence order. For example, ["555 0100", "5550100", "dan"] becomes
	 * ["5550100", "dan"]. Entries containing letters keep their spaces.
	 */
	private static ArrayList getNonDuplicateList(List wordsToSearchList)
	{
		ArrayList<String> nonDupulicateList = null;

		for(int i = 0; i < wordsToSearchList.size(); i++)
		{
			String str = ((String)wordsToSearchList.get(i));
			str = str.replaceAll("\\s","");

			if(TextUtils.isDigitsOnly(str))
			{
				wordsToSearchList.set(i, str);
			}
		}

		//Remove duplicate words/numbers.
		Set<String> set = new LinkedHashSet<String>(wordsToSearchList);
		nonDupulicateList= new ArrayList<String>(set);

		return nonDupulicateList;
	}

	/**
	 * Keeps only the digit characters, so "+1 (555) 0100" gives "15550100"; a null input gives an
	 * empty string.
	 */
	public static String getOnlyNumbers(String phoneNumber)
	{
		String output = (phoneNumber == null) ? "" : phoneNumber;
		try
		{
			if (phoneNumber != null)
			{
				output = phoneNumber.replaceAll("[^\\d]", "");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return output;
	}

	/**
	 * Action ids are AnalyticsEventEnum codes, so the click listener maps the id back to the enum
	 * to choose the contact operation. Call and SMS entries are always added. The details entry is
	 * added only for phonebook contacts, and the email entry only when such a contact also has a
	 * non-blank email.
	 */
	public static QuickActionHorizontal getQuickActionHorizontal(Context context, S2C_Contact contact) {
		QuickActionHorizontal quickActionHorizontal = new QuickActionHorizontal(context);

		ActionItemHorizontal makeCallActionItemHorizontal = new ActionItemHorizontal(AnalyticsEventEnum.MakeCall.getCode(), null, getDrawable(R.drawable.makecall_contact_action));
		ActionItemHorizontal sendSMSActionItemHorizontal = new ActionItemHorizontal(AnalyticsEventEnum.SendSMS.getCode(), null, getDrawable(R.drawable.sendsms_contact_action));
		ActionItemHorizontal sendEmailActionItemHorizontal = new ActionItemHorizontal(AnalyticsEventEnum.SendEmail.getCode(), null, getDrawable(R.drawable.sendemail_contact_action));
		ActionItemHorizontal openContactDetailsActionItem = new ActionItemHorizontal(AnalyticsEventEnum.OpenContactDetails.getCode(), null, getDrawable(R.drawable.opencontact_contact_action));

		quickActionHorizontal.addActionItem(makeCallActionItemHorizontal);
		quickActionHorizontal.addActionItem(sendSMSActionItemHorizontal);

		//If not in the contact list, don't add extra options
		if(contact.getIsExistInPhoneBook())
		{
			quickActionHorizontal.addActionItem(openContactDetailsActionItem);

			//Only fill quick action with email action in case that the email field isn't empty
			if(contact.getEmail() != null && !contact.getEmail().trim().isEmpty())
			{
				quickActionHorizontal.addActionItem(sendEmailActionItemHorizontal);
			}
		}

		//set listener for action item clicked
		quickActionHorizontal.setOnActionItemClickListener(new QuickActionHorizontal.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickActionHorizontal source, int pos, int actionId) {
				// Enum values other than the four listed fall through the switch and do nothing on
				// click.
				switch (AnalyticsEventEnum.getAnalyticsEvent(actionId)) {
					case MakeCall:
						contact.makeCall(context);
						break;
					case SendSMS:
						contact.sendSms(context);
						break;
					case SendEmail:
						contact.sendEmail(context);
						break;
					case OpenContactDetails:
						contact.openContactCard(context);
						break;
				}
			}
		});

		return quickActionHorizontal;
	}


	/**
	 * Uses the static application context for labels and icons, so it needs no caller context.
	 * Four entries are always added, and the full-version entry is added only while isFullVersion
	 * is false.
	 */
	public static QuickActionVertical getQuickActionVertical()
	{
		QuickActionVertical quickActionVertical = new QuickActionVertical(context);

		ActionItemVertical settingsActionItemVertical = new ActionItemVertical(AnalyticsEventEnum.OpenSettings.getCode(), context.getString(R.string.S2C_Menu_OpenSettings), getDrawable(R.drawable.menu_settings_icon));
		ActionItemVertical shareActionItemVertical = new ActionItemVertical(AnalyticsEventEnum.ShareApplication.getCode(), context.getString(R.string.S2C_Menu_Share), getDrawable(R.drawable.menu_share_icon));
		ActionItemVertical checkForUpadatesVertical = new ActionItemVertical(AnalyticsEventEnum.CheckForUpdates.getCode(), context.getString(R.string.S2C_Menu_CheckForUpdates), getDrawable(R.drawable.menu_checkforupdates_icon));
		ActionItemVertical contactusItemVertical = new ActionItemVertical(AnalyticsEventEnum.ContactUs.getCode(), context.getString(R.string.S2C_Menu_ContactUs), getDrawable(R.drawable.menu_contactus_icon));
		ActionItemVertical fullVersionActionItemVertical = new ActionItemVertical(AnalyticsEventEnum.GetFullVersion_Menu.getCode(), context.getString(R.string.S2C_Menu_GetCompleteVersion), getDrawable(R.drawable.menu_getfullversion_icon));

		quickActionVertical.addActionItem(settingsActionItemVertical);
		quickActionVertical.addActionItem(shareActionItemVertical);
		quickActionVertical.addActionItem(checkForUpadatesVertical);
		quickActionVertical.addActionItem(contactusItemVertical);

		if(!isFullVersion)
		{
			quickActionVertical.addActionItem(fullVersionActionItemVertical);
		}

		return quickActionVertical;
	}

	public static Intent getRecognizeIntent(S2C_Language currentLanguage)
	{
		Intent LRecognizeSpeechIntent = new Intent();

		LRecognizeSpeechIntent.setAction(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		//Free form speech recognition model (e.g. dictation/email)
		LRecognizeSpeechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		//Package name of calling package that will be passed to incoming intent.
		LRecognizeSpeechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());

		// Without a language, EXTRA_LANGUAGE is left out and the choice of language falls to the
		// recognizer.
		if (currentLanguage != null)
		{
			LRecognizeSpeechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, currentLanguage.get_LanguageValue());
		}

		return LRecognizeSpeechIntent;
	}

	/**
	 * Builds two where-clauses from the words: exact name equality plus owners of spoken numbers,
	 * and partial name LIKE patterns. Query 1 runs first, then spoken numbers that no query-1
	 * contact holds are added as standalone entries. Partial and fragment queries follow, unless
	 * the exact-name preference is on or no word was a name. The results are merged without
	 * duplicates, flagged as favorites and sorted.
	 */
	public static ArrayList getSearchContacts(Context context, List parsedTextVector)
	{
		Cursor querySpeakCallContacts = null;
		// Runs on the original list, before getNonDuplicateList rewrites entries in place; it does
		// its own whitespace stripping.
		Map existingNumbers = getExistingNumbers(parsedTextVector);
		ArrayList<S2C_Contact> mResContactsList = new ArrayList<S2C_Contact>();

		try
		{
			ArrayList queryParamArray = getNonDuplicateList(parsedTextVector);

			// Set when query 1 or query 2 returns rows. Queries 3 and 4 run only while it stays
			// false, so the 75% and 50% fallbacks apply only when everything before them found
			// nothing.
			boolean isDataInserted = false;
			//initialize query string buffer.
			StringBuilder contactWhereQueryBuilder = new StringBuilder();
			StringBuilder contactWherePartialQueryBuilder = new StringBuilder();
			// When true, only query 1 runs and the partial and fragment queries are all skipped.
			boolean bringExactName = Speak2Call_SharedPreferencesUtil.isBringExactName();
			boolean searchByPhoneticNames = Speak2Call_SharedPreferencesUtil.isSearchByPhoneticNames();
			ArrayList<S2C_Contact> numbersContactsList = new ArrayList<S2C_Contact>();
			// Becomes true once any non-numeric word is seen; with only numbers spoken, queries 2
			// to 4 are skipped.
			boolean anyNamesSearch = false;

			int loop = queryParamArray.size();
			String searchString, searchStringPhoneticName;

			//Go through the entire search array (= parse text array)
			for(int i=0; i < loop; i++)
			{
				String searchCurrentString = ((String) queryParamArray.get(i));

				//The current string contains number only (white spaces are ignored for this check only)
				if(TextUtils.isDigitsOnly(searchCurrentString.replaceAll("\\s","")))
				{
					PhoneNumber contactNumberObject = new PhoneNumber(searchCurrentString, PhoneType.MOBILE, true, null);
					S2C_Contact speakToCallNumberObject = new S2C_Contact(searchCurrentString, contactNumberObject);
					numbersContactsList.add(speakToCallNumberObject);
				}

				//The current string no longer contains numbers ONLY
				else
				{
					// Apostrophes are dropped from the word, matching the REPLACE applied to the
					// column, so "o'brien" is compared with "obrien".
					searchCurrentString = searchCurrentString.replace("'","");
					if(contactWhereQueryBuilder.length() > 0)
					{
						contactWhereQueryBuilder.append(" OR ");
					}

					if(contactWherePartialQueryBuilder.length() > 0)
					{
						contactWherePartialQueryBuilder.append(" OR ");
					}

					// This builder collects the equality conditions for query #1, and
					// contactWherePartialQueryBuilder collects the like patterns for query #2. In
					// SQL, '''' is a single quote, so the column is compared with its apostrophes
					// removed.
					searchString = "LOWER(REPLACE(display_name, '''',''))  = '"+ searchCurrentString +"' ";
					contactWhereQueryBuilder.append(searchString);
					if(searchByPhoneticNames)
					{
						searchStringPhoneticName = " OR LOWER(REPLACE(phonetic_name, '''',''))  = '"+ searchCurrentString +"' ";
						contactWhereQueryBuilder.append(searchStringPhoneticName);
					}

					// Three patterns per word: ends with, starts with, and contains the word.
					searchString = "LOWER(REPLACE(display_name, '''',''))  like '%"+ searchCurrentString +"'" +
								   " OR LOWER(REPLACE(display_name, '''',''))  like '"+ searchCurrentString +"%'" +
								   " OR LOWER(REPLACE(display_name, '''',''))  like '%"+ searchCurrentString +"%' ";

					contactWherePartialQueryBuilder.append(searchString);
					if(searchByPhoneticNames)
					{
						searchStringPhoneticName = " OR LOWER(REPLACE(phonetic_name, '''',''))  like '%"+ searchCurrentString +"'" +
												   " OR LOWER(REPLACE(phonetic_name, '''',''))  like '" + searchCurrentString + "%'" +
												   " OR LOWER(REPLACE(phonetic_name, '''',''))  like '%" + searchCurrentString + "%' ";
						contactWherePartialQueryBuilder.append(searchStringPhoneticName);
					}
					anyNamesSearch = true;
				}
			}

			/********************************QUERY MANAGER************************************************/
			//Get the IDs of the contacts that own the spoken numbers
			StringBuilder spokenNumbersContactIds = new StringBuilder();
			Iterator it = existingNumbers.keySet().iterator();
			while(it.hasNext())
			{
				if (spokenNumbersContactIds.length() > 0)
				{
					spokenNumbersContactIds.append(", ");
				}
				spokenNumbersContactIds.append(it.next());
			}

			if(spokenNumbersContactIds.length() > 0)
			{
				if(contactWhereQueryBuilder.toString().length() > 0)
				{
					contactWhereQueryBuilder.append(" OR ");
				}

				contactWhereQueryBuilder.append(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " in(" + spokenNumbersContactIds + ")");
			}

			ContentResolver contentResolver = Speak2Call_Util.context.getContentResolver();
			ArrayList<S2C_Contact> queryResultsList = new ArrayList<S2C_Contact>();

			//Query #1: Exact match of the words to search.
			if(contactWhereQueryBuilder.length() > 0)
			{
				// A null projection returns every column, which getContactsFromCursor needs for
				// its column lookups.
				querySpeakCallContacts = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, contactWhereQueryBuilder.toString(), null, null);
				if(querySpeakCallContacts != null && querySpeakCallContacts.getCount() > 0)
				{
					queryResultsList.addAll(getContactsFromCursor(context, querySpeakCallContacts));
					isDataInserted = true;
				}
			}

			//Remove any numbers that already appear in the query results.
			ArrayList<S2C_Contact> tempContactsList = new ArrayList<S2C_Contact>();
			// first, make sure the transcription contact isn't already in the query results list
			for (S2C_Contact contact : numbersContactsList)
			{
				// The check against query-1 results runs here, before query 2, so a spoken number
				// that only a partial-match contact holds still keeps its standalone entry.
				if (contact.getNumbers().size() > 0)
				{
					// Both sides are compared through getNormalizedNumber, so differences in how a
					// number is stored do not prevent a match.
					String contactNumber = ((PhoneNumber) contact.getNumbers().get(0)).getNormalizedNumber();
					boolean doesntExist = true;

					for(S2C_Contact queryResultsContact : queryResultsList)
					{
						ArrayList<PhoneNumber> numbers = queryResultsContact.getNumbers();
						for (PhoneNumber number: numbers)
						{
							if (contactNumber.equals(number.getNormalizedNumber()))
							{
								number.setIsPrior(true);
								doesntExist = false;
								break;
							}
						}

						//Only the first matching number is marked
						if (!doesntExist)
						{
							break;
						}
					}

					//Add this contact only if it does not exist in the query results list
					if (doesntExist)
					{
						tempContactsList.add(contact);
					}
				}
			}
			// Standalone number entries are placed after query-1 contacts and before any
			// partial-match contacts; the final sort reorders them anyway.
			queryResultsList.addAll(tempContactsList);

			//Query #2: Partial match of the names (ends with / starts with / contains)
			if(contactWherePartialQueryBuilder.length() > 0 && !bringExactName && anyNamesSearch)
			{
				// The previous cursor is closed before the variable is reused, because the finally
				// block only closes the last one assigned.
				if (querySpeakCallContacts != null)
				{
					querySpeakCallContacts.close();
				}
				querySpeakCallContacts = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, contactWherePartialQueryBuilder.toString(), null, null);
				if(querySpeakCallContacts != null && querySpeakCallContacts.getCount() > 0)
				{
					queryResultsList.addAll(getContactsFromCursor(context, querySpeakCallContacts));
					isDataInserted = true;
				}
			}

			//Query #3: Search by the first and the last 75% of each word.
			if(!isDataInserted && !bringExactName && anyNamesSearch)
			{
				//Reset the builder
				contactWherePartialQueryBuilder.setLength(0);
				// Query 3 takes the first and last 75% of every word in queryParamArray, and that
				// list still includes digit-only entries.
				contactWherePartialQueryBuilder = getContactsQueryByPartsOfNames(75, queryParamArray);
				if (querySpeakCallContacts != null)
				{
					querySpeakCallContacts.close();
				}
				querySpeakCallContacts = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, contactWherePartialQueryBuilder.toString(), null, null);
				if(querySpeakCallContacts != null && querySpeakCallContacts.getCount() > 0)
				{
					queryResultsList.addAll(getContactsFromCursor(context, querySpeakCallContacts));
					isDataInserted = true;
				}
			}

			//Query #4: Lastly, search by the first and the last 50% of each word.
			if(!isDataInserted && !bringExactName && anyNamesSearch)
			{
				//Reset the builder
				contactWherePartialQueryBuilder.setLength(0);
				// Query 4 uses 50% fragments and runs only when query 3 also returned nothing.
				contactWherePartialQueryBuilder = getContactsQueryByPartsOfNames(50, queryParamArray);
				if (querySpeakCallContacts != null)
				{
					querySpeakCallContacts.close();
				}
				querySpeakCallContacts = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, contactWherePartialQueryBuilder.toString(), null, null);
				if(querySpeakCallContacts != null && querySpeakCallContacts.getCount() > 0)
				{
					queryResultsList.addAll(getContactsFromCursor(context, querySpeakCallContacts));
				}
			}

			//Merge the query results with the existing mResContactsList
			for (S2C_Contact contact : queryResultsList)
			{
				// List.contains relies on S2C_Contact's equals, so whether a contact found by two
				// queries is collapsed to one entry depends on that method.
				if(!mResContactsList.contains(contact))
				{
					mResContactsList.add(contact);
				}
			}
			String favoritesContactIds = Speak2Call_SharedPreferencesUtil.getFavoritesValue();
			String[] favoritesContactIdsArray = favoritesContactIds.split(",");

			for (S2C_Contact contactObject : mResContactsList)
			{
				// Membership is an exact string match against the split pieces. With "12,40", the
				// contact with id 12 becomes a favorite, but a space after a comma would stop the
				// following id from matching.
				contactObject.setFavorite(Arrays.asList(favoritesContactIdsArray).contains(String.valueOf(contactObject.getId())));
			}

			//Sort the contact list (by first name or last name)
			DisplayOrder displayOrder = Speak2Call_SharedPreferencesUtil.getDisplayOrder();
			// S2C_ContactComparer is configured with the stored display-order preference, so the
			// sort order follows that setting.
			Collections.sort(mResContactsList, new S2C_ContactComparer(displayOrder));

		}
		finally
		{
			// Closes whichever cursor the last executed query left open.
			if (querySpeakCallContacts != null)
			{
				querySpeakCallContacts.close();
			}
		}

		return mResContactsList;
	}

	/**
	 * Only builds the intent: plain text with the recipient taken from resources. Starting it is
	 * left to the caller.
	 */
	public static Intent getSendUsEmail_Intent()
	{
		Intent LSendEmailIntent = new Intent(Intent.ACTION_SEND);
		LSendEmailIntent.setType("text/plain");
		LSendEmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { context.getString(R.string.S2C_ContactUsEmail_Value) });

		return LSendEmailIntent;
	}

	/**
	 * The toast is returned unshown, which is why the lint warning is suppressed; the caller must
	 * call show(). Command toasts are centered, while the others keep the default position.
	 */
	@SuppressLint("ShowToast")
	public static Toast getToast(Context context, String message, boolean isEnterCommand)
	{
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		if(isEnterCommand)
		{
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		return toast;
	}

	public static boolean isNeedToShowNoInternetDialog()
	{
		boolean isShowNoInternetDialog = false;

		// Returns true until the stored shown-flag becomes true.
		if(Speak2Call_SharedPreferencesUtil.getShowNoInternetDialogShown() == false)
		{
			isShowNoInternetDialog = true;
		}

		return isShowNoInternetDialog;
	}

	public static boolean isNeedToShowRateUsDialog()
	{
		boolean isShowRateUsDialog = false;
		int counterValue = Speak2Call_SharedPreferencesUtil.getCounterValue();

		// The counter must exceed 15, so a value of 15 returns false and 16 returns true.
		if(counterValue > 15)
		{
			isShowRateUsDialog = true;
		}

		return isShowRateUsDialog;
	}

	/**
	 * Any active network counts, without checking whether it is connected. Any exception,
	 * including a missing service, returns false.
	 */
	public static boolean isNetworkAvailable()
	{
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

			return activeNetworkInfo != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Checks whether the user is in the middle of an ongoing call.
	 */
	public static boolean isPhoneInCall()
	{
		//initialize the Telephony manager.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		//Off-hook means a call is active.
		return tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
	}

	public static void launchSpeak2CallTranslationFile()
	{
		// Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
		Intent openTranslationFileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.S2C_OnlineTranslationFileUrl_Value)));
		openTranslationFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(openTranslationFileIntent);
	}

	/**
	 * Reads the asset into a buffer sized by available() and decodes it as UTF-8. An IOException
	 * prints its stack trace and returns null.
	 */
	public static String loadJSONFromAsset(String fileName)
	{
		String json = null;
		try
		{
			InputStream is = context.getAssets().open(fileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		}
		catch (IOException ex)
		{
			// TODO - handle this exception
			ex.printStackTrace();
			return null;
		}
		return json;
	}


	/**
	 * Opens the about screen from the caller's context; no flags are added, so that context must
	 * be able to start activities.
	 */
	public static void openAboutActivity(Context context) {
		Intent aboutActivityIntent = new Intent(context, Speak2Call_AboutActivity.class);
		context.startActivity(aboutActivityIntent);
	}

	public static void openContactUsForm(Context context) {
		Intent contactUsIntent = new Intent(context, Speak2Call_ContactUsActivity.class);
		context.startActivity(contactUsIntent);
	}

	/**
	 * Tries the first link; if startActivity throws, for example because no app handles that URI,
	 * the web link is tried. Exceptions from the fallback are not caught.
	 */
	public static void openFacebookPage(Speak2CallMainActivity mainActivity)
	{
		try
		{
			//Try the primary Facebook link first
			String facebookId = context.getString(R.string.Speak2Call_FacebookId);
			mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookId)));
		}
		catch (Exception ex)
		{
			//Fall back to the alternative Facebook link
			String facebookUrlNewFormat = context.getString(R.string.Speak2Call_FacebookUrl);
			mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrlNewFormat)));
		}
	}


	public static void openPreferencesForm(Context context) {
		Intent settingsIntent = new Intent(context, Speak2Call_PreferenceActivity.class);
		context.startActivity(settingsIntent);
	}


	public static void openTranslatorsActivity(Context context) {
		Intent translatorsIntent = new Intent(context, Speak2Call_TranslatorsActivity.class);
		context.startActivity(translatorsIntent);
	}


	/**
	 * Relaunches this package's launcher activity with NEW_TASK and CLEAR_TOP. It adds a
	 * RestartFromApp boolean extra that the receiving activity can read to tell this restart apart
	 * from a normal launch.
	 */
	public static void restartApplication(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putBoolean("RestartFromApp", true);
			intent.putExtras(bundle);
		}

		context.startActivity(intent);
	}

	/**
	 * The shared text is the store URL, and the strings come from the static context. The chooser
	 * is started from the caller's context.
	 */
	public static void shareApplication(Context context) {
		//Share with someone
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, Speak2Call_Util.context.getString(R.string.S2C_Share_Subject));
		share.putExtra(Intent.EXTRA_TEXT, Speak2Call_Util.context.getString(R.string.Speak2Call_GooglePlay_Url));
		context.startActivity(Intent.createChooser(share, Speak2Call_Util.context.getString(R.string.S2C_Share_ChooserHeader)));
	}

	/**
	 * Syncs each number's primary flag with the stored map: a number is set primary when it equals
	 * its contact's stored number, and every other number is cleared. A contact with no stored
	 * entry ends with no primary number.
	 */
	public static void updatePrimaryContacts(ArrayList resultsContacts)
	{
		HashMap primaryNumbers = Speak2Call_SharedPreferencesUtil.getPrimaryNumbers();
		for(Object obj : resultsContacts)
		{
			String primaryNumber = (String)primaryNumbers.get(((S2C_Contact)obj).getId());
			Iterator<PhoneNumber> iterator = ((S2C_Contact)obj).getNumbers().iterator();
			while (iterator.hasNext())
			{
				PhoneNumber number = iterator.next();
				number.setIsPrimary(primaryNumber != null && number.getNormalizedNumber().equals(primaryNumber));
			}
		}
	}

	/**
	 * Writes one JSON array holding one object per favorite, in list order.
	 */
	private static void writeFavorites(JsonWriter writer, ArrayList favorites) throws IOException
	{
		writer.beginArray();
		for (Object obj : favorites)
		{
			writeSingleFavorite(writer, (S2C_Contact)obj);
		}
		writer.endArray();
	}

	/**
	 * Overwrites Favorites.json in the app's internal files directory on every call. The finally
	 * block closes the stream when writing throws before writer.close() is reached.
	 */
	private static void writeFavoritesToJSON(ArrayList favorites) throws IOException
	{
		File favoritesFile = new File(context.getFilesDir(), "Favorites.json");

		OutputStream out = null;
		try
		{
			out = new BufferedOutputStream(new FileOutputStream(favoritesFile));
			JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
			writer.setIndent("  ");
			writeFavorites(writer, favorites);
			writer.close();
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
	}

	private static void writeSingleFavorite(JsonWriter writer, S2C_Contact contact) throws IOException
	{
		writer.beginObject();
		// Each object has the form {"contact_id": id, "order": order}.
		writer.name("contact_id").value(contact.getId());
		writer.name("order").value(contact.getOrder());
		writer.endObject();
	}

	//Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
	{
		// Generic casts are erased, so the throwable is thrown unchanged. The caller's T is
		// inferred as RuntimeException, so a checked exception escapes without a throws clause.
		// The RuntimeException return type only exists so callers can write throw
		// sneakyThrow(...).
		throw (T) throwable;
	}
}
