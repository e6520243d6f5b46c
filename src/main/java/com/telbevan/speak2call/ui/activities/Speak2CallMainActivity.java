/*
 * Drives a voice-dial screen: the user speaks a name, the recognized phrases are lowercased and
 * handed to a background contact search, and the matches fill the contacts tab, are announced by
 * text-to-speech and may be dialed at once. Recognition runs either through the system recognizer
 * activity, whose result arrives in onActivityResult, or, when launched with the
 * IsFromCommandActivity extra, through an in-process SpeechRecognizer whose callbacks this class
 * implements. A bound billing service decides whether ads are shown and supplies the price and
 * purchase flow for the full version. Shared fields such as LastSelectedLanguage, lstContacts and
 * the two launch flags tie these paths together.
 */
package com.telbevan.speak2call.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.telbevan.eliran.utils.quickaction.vertical.QuickActionVertical;
import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.AnalyticsEventEnum;
import com.telbevan.speak2call.bal.enums.AnalyticsScreenEnum;
import com.telbevan.speak2call.bal.enums.OperationType;
import com.telbevan.speak2call.bal.enums.PermissionType;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;
import com.telbevan.speak2call.bal.interfaces.IOnFindContactsEventListener;
import com.telbevan.speak2call.bal.interfaces.IOnSpinnerEventsListener;
import com.telbevan.speak2call.bal.logic.GetSearchContactsTask;
import com.telbevan.speak2call.bal.logic.S2C_ContactComparer;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.objects.S2C_TTS;
import com.telbevan.speak2call.bal.utils.Speak2Call_AnalyticsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_ConstValues;
import com.telbevan.speak2call.bal.utils.Speak2Call_DialogsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_PermissionUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.dal.Contact_ListItemAdapter;
import com.telbevan.speak2call.dal.Language_ListItemAdapter;
import com.telbevan.speak2call.ui.controls.Speak2Call_Spinner;
import com.telbevan.speak2call.ui.dialogs.S2C_FullVersionDialog;
import com.telbevan.speak2call.ui.dialogs.S2C_RateUsDialog;
import com.telbevan.speak2call.ui.dialogs.S2C_SpeakNowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives SpeechRecognizer callbacks itself; only onReadyForSpeech, onResults and onError do any
 * work, the rest are empty.
 */
public class Speak2CallMainActivity extends Activity implements RecognitionListener {
    /**
     * Adapter over the latest search results; CancelRecognition, onError and a cancelled
     * recognizer activity reattach it after Recognize has cleared the list.
     */
    Contact_ListItemAdapter adapterContacts;

    Handler handler;

    /**
     * Raw list of S2C_Contact set by the search callback; null until the first search completes
     * and possibly empty afterwards.
     */
    ArrayList lstContacts = null;
    ArrayList lstFavorites = null;
    ListView listViewContacts, listViewFavorites;
    /**
     * Controls whether switching to an empty contacts tab starts recognition; findContacts clears
     * it after an empty search so its own tab switch cannot relaunch the recognizer, and the OK
     * button and favorites tab set it again.
     */
    boolean raiseRecognitionActivity = true;
    Speak2Call_Spinner cmbLanguages;

    ImageView button_ok;
    ImageButton btnSettings;

    /**
     * Language used for recognition and for speaking a single found name; while it is null and the
     * spinner has items, Recognize opens the chooser instead of listening.
     */
    S2C_Language LastSelectedLanguage = null;

    private SpeechRecognizer speech;
    private AudioManager audioManager;
    /**
     * Holds -1 until the first Bluetooth toggle stores the audio mode that was active, so a later
     * disconnect can put it back.
     */
    private int currentAudioMode = -1;
    private TabHost tabs;
    private Dialog speakNowDialog;
    S2C_SpeakNowDialog snDialog;

    private S2C_TTS tts = new S2C_TTS(null);

    private AdView adView;
    private PublisherInterstitialAd interstitial;

    IInAppBillingService mService;
    private ServiceConnection mServiceConn;

    /**
     * Per-purchase payload created in showPurchaseDialog and later compared against the
     * developerPayload of the returned purchase.
     */
    String SecureRandom;
    /**
     * Display price of the full-version item, fetched once billing connects; stays null until then
     * and is passed to the purchase dialog as is.
     */
    String productPrice;

    //<editor-fold desc="Initialize Methods">
    final void InitADs() {
        // Runs in onCreate and again after the billing check, so in the free version a new
        // interstitial is created and both ads are requested again each time.
        adView = findViewById(R.id.ad_view);

        // In the full version it returns before any interstitial exists; showAdInterstitial tests
        // isFullVersion first, so it never reaches the missing object.
        if (Speak2Call_Util.isFullVersion) {
            adView.setVisibility(View.GONE);
            return;
        } else {
            adView.setVisibility(View.VISIBLE);

            interstitial = new PublisherInterstitialAd(this);

            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }

        // Ad load failures are swallowed so the screen keeps working without ads.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();

            adView.loadAd(adRequest);
            interstitial.loadAd(publisherAdRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Binds to the Play billing service; on connection it compares the owned items with the cached
     * full-version flag, persisting and restarting when they differ, and otherwise fetches the
     * item price for the purchase dialog.
     */
    private void InitInAppService() {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);

                try {
                    Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
                    int responseCode = ownedItems.getInt("RESPONSE_CODE");

                    // A zero response code is the billing API's success value; other codes skip
                    // straight to InitADs.
                    if (responseCode == 0) {
                        ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

                        boolean isFullVersion = ((ownedSkus != null) && (ownedSkus.contains(getString(R.string.IAP_Sku_FullVersion))));

                        // Example: the cached flag is false but the full-version item is owned, so
                        // the flag is saved as true and the app restarts to rebuild ads and menus
                        // under the new state.
                        if (isFullVersion != Speak2Call_Util.isFullVersion) {
                            Speak2Call_SharedPreferencesUtil.setFullVersion(isFullVersion);

                            Speak2Call_Util.restartApplication(Speak2CallMainActivity.this);
                        } else {
                            ArrayList<String> skuList = new ArrayList<>();

                            skuList.add(getString(R.string.IAP_Sku_FullVersion));

                            Bundle querySkus = new Bundle();

                            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

                            Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);

                            int response = skuDetails.getInt("RESPONSE_CODE");

                            if (response == 0) {
                                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                                if (responseList != null) {
                                    // Stops at the first detail entry whose productId equals the
                                    // full-version item and keeps its formatted price string.
                                    for (String thisResponse : responseList) {
                                        JSONObject object = new JSONObject(thisResponse);

                                        if (object.getString("productId").equals(getString(R.string.IAP_Sku_FullVersion))) {
                                            productPrice = object.getString("price");

                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Re-applies ad visibility after the check; a RemoteException only logs, and
                    // JSON or other errors skip this call without a trace.
                    InitADs();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        };

        // setPackage turns the action into an explicit service intent, which bindService requires
        // on newer Android versions.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");

        serviceIntent.setPackage("com.android.vending");

        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Looks up the views and wires listeners for the language spinner, OK button, settings menu
     * and both contact lists, then builds the speak-now dialog and the recognizer.
     */
    private void initFields() {
        button_ok = findViewById(R.id.button_ok);
        btnSettings = findViewById(R.id.button_settings);
        listViewContacts = findViewById(R.id.list_view_contacts);
        listViewFavorites = findViewById(R.id.list_view_favorites);
        cmbLanguages = findViewById(R.id.spinner_languages);
        cmbLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection is persisted at once, so initSelectedLanguages can restore it on
                // the next resume.
                Speak2Call_SharedPreferencesUtil.setLastSelectedLanguage((S2C_Language) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        cmbLanguages.setSpinnerEventsListener(new IOnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                // Remembers the current item on open so LastSelectedLanguage is set even if the
                // user closes the chooser without picking anything new.
                S2C_Language selectedLanguage = (S2C_Language) cmbLanguages.getSelectedItem();

                if (selectedLanguage != null)
                    LastSelectedLanguage = selectedLanguage;
            }

            @Override
            public void onSpinnerClosed() {
                Object language = cmbLanguages.getSelectedItem();

                if (language != null)
                    LastSelectedLanguage = ((S2C_Language) language);

                // Closing the chooser always restarts recognition; when Recognize opened it
                // because no language was set, the language is now filled in and Recognize
                // proceeds to listen.
                startRecognize(true);
            }
        });

        cmbLanguages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so an empty spinner cannot open.
                return !isAbleToOpenLanguageChooser();
            }
        });

        View.OnClickListener buttonsClickEvent = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == button_ok) {
                    // Re-arms automatic recognition that an earlier empty search may have switched
                    // off.
                    raiseRecognitionActivity = true;

                    startRecognize(true);
                }
            }
        };

        button_ok.setOnClickListener(buttonsClickEvent);

        initVerticalMenus();

        AdapterView.OnItemClickListener contactsListClickEvent = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent != null) {
                    S2C_Contact contact = (S2C_Contact) parent.getItemAtPosition(position);

                    if (contact != null)
                        contact.makeCall(Speak2CallMainActivity.this);
                }
            }
        };

        // Returning true consumes the long press so the click listener does not also place a call;
        // number selection opens only for contacts that exist in the phone book.
        AdapterView.OnItemLongClickListener contactsListLongClickEvent = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent != null) {
                    S2C_Contact contact = (S2C_Contact) parent.getItemAtPosition(position);

                    if (contact != null && contact.getIsExistInPhoneBook())
                        contact.openNumberSelectionActivity(Speak2CallMainActivity.this, OperationType.CALL);

                    return true;
                } else return false;
            }
        };

        listViewContacts.setOnItemLongClickListener(contactsListLongClickEvent);
        listViewContacts.setOnItemClickListener(contactsListClickEvent);

        listViewFavorites.setOnItemLongClickListener(contactsListLongClickEvent);
        listViewFavorites.setOnItemClickListener(contactsListClickEvent);

        // The dialog is built once here and shown from onReadyForSpeech for each in-process
        // session.
        snDialog = new S2C_SpeakNowDialog(this);

        speakNowDialog = snDialog.createCustomDialog();
        // Outside taps cannot close it, so the session ends only through results, errors or an
        // explicit cancel.
        speakNowDialog.setCanceledOnTouchOutside(false);
        speakNowDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CancelRecognition();
            }
        });
        speakNowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // onResults and onError also dismiss this dialog; CancelRecognition runs only when
                // snDialog reports itself canceled, and startSpeechListening clears that flag for
                // every session.
                if (snDialog.isCanceled())
                    CancelRecognition();
            }
        });


        initSpeechRecognizer();
    }

    /**
     * Rebuilds the spinner from the saved languages and restores the last chosen one when it is
     * still among them.
     */
    private void initSelectedLanguages() {
        // Cleared first so a language removed in settings is not kept.
        LastSelectedLanguage = null;

        Hashtable<Integer, S2C_Language> selectedLanguages = Speak2Call_SharedPreferencesUtil.getSelectedLanguages();
        final ArrayList<S2C_Language> languagesList = new ArrayList<>();
        S2C_Language selectedLanguage = Speak2Call_SharedPreferencesUtil.getLastSelectedLanguage();
        int selectedLanguageSpinnerIndex = 0;

        int size = selectedLanguages.size();

        // Reads the table by keys 0 through size-1, so spinner positions match those keys.
        for (int i = 0; i < size; i++) {
            S2C_Language lang = selectedLanguages.get(i);

            languagesList.add(lang);

            // Example: saved languages {0: A, 1: B} with B last chosen gives spinner index 1 and
            // LastSelectedLanguage B.
            if ((selectedLanguage != null) && (selectedLanguage.equals(lang))) {
                LastSelectedLanguage = selectedLanguage;
                selectedLanguageSpinnerIndex = i;
            }
        }

        ArrayAdapter<S2C_Language> adapterLanguages = new Language_ListItemAdapter(this, android.R.layout.simple_list_item_1, languagesList);

        adapterLanguages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        cmbLanguages.setAdapter(adapterLanguages);
        cmbLanguages.setSelection(selectedLanguageSpinnerIndex);

        // With exactly one configured language it is chosen without asking, so Recognize never has
        // to open the chooser.
        if ((LastSelectedLanguage == null) && (selectedLanguages.size() == 1))
            LastSelectedLanguage = selectedLanguages.get(0);
    }

    private void initSpeechRecognizer() {
        if (speech == null) {
            // 1. Create the SpeechRecognizer object
            speech = SpeechRecognizer.createSpeechRecognizer(this);
            // 2. Set a listener to receive callbacks when things happen
            speech.setRecognitionListener(this);
        }
    }

    /**
     * Wires the shared vertical settings menu: each action id maps to an analytics event that is
     * sent and then dispatched, and after an item click or a dismissal the button icon is reset
     * and an interstitial is tried.
     */
    private void initVerticalMenus() {
        QuickActionVertical topMenu = Speak2Call_Util.getQuickActionVertical();

        //set listener for action item clicked
        QuickActionVertical.OnActionItemClickListener itemClickListener = new QuickActionVertical.OnActionItemClickListener() {

            @Override
            public void onItemClick(QuickActionVertical source, int pos, int actionId) {
                AnalyticsEventEnum analyticsEventEnum = AnalyticsEventEnum.getAnalyticsEvent(actionId);

                Speak2Call_AnalyticsUtil.sendAnalyticsEvent(analyticsEventEnum);

                switch (analyticsEventEnum) {
                    case OpenSettings:
                        Speak2Call_Util.openPreferencesForm(Speak2CallMainActivity.this);

                        break;
                    case ShareApplication:
                        Speak2Call_Util.shareApplication(Speak2CallMainActivity.this);

                        break;
                    case CheckForUpdates:
                        Speak2Call_Util.checkForUpdates(Speak2CallMainActivity.this);

                        break;
                    case GetFullVersion_Menu:
                        showPurchaseDialog();

                        break;
                    case ContactUs:
                        Speak2Call_Util.openContactUsForm(Speak2CallMainActivity.this);

                        break;
                }


                btnSettings.setImageResource(R.drawable.here);
                showAdInterstitial();
            }
        };

        topMenu.setOnActionItemClickListener(itemClickListener);

        QuickActionVertical.OnDismissListener dissmissListener = new QuickActionVertical.OnDismissListener() {
            @Override
            public void onDismiss() {
                btnSettings.setImageResource(R.drawable.here);
                showAdInterstitial();
            }
        };

        View.OnClickListener settingsClickEvent = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == btnSettings) {
                    // Shows the menu anchored to the button and switches to the pressed icon until
                    // the menu's dismiss or item listener restores it.
                    topMenu.show(v);

                    btnSettings.setImageResource(R.drawable.here_pressed);
                }
            }
        };

        btnSettings.setOnClickListener(settingsClickEvent);

        topMenu.setOnDismissListener(dissmissListener);
    }

    /**
     * The chooser can open only when the spinner has at least one language.
     */
    final boolean isAbleToOpenLanguageChooser() {
        return cmbLanguages.getCount() > 0;
    }

    /**
     * The background thread only posts to the main-thread handler with zero delay, so performClick
     * runs on the UI thread after the current work; closing the chooser then fires
     * onSpinnerClosed, which restarts recognition.
     */
    private void openChooseLanguageAsync() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        cmbLanguages.performClick();
                    }
                }, 0);
            }
        });

        thread.start();
    }

    /**
     * Builds the contacts and favorites tabs; their tags are the localized tab strings that
     * onTabChanged, findContacts and SetCurrentTab all compare against.
     */
    private void setTabs() throws Exception {
        try {
            tabs = (TabHost) findViewById(R.id.tabhost);
            String tabContacts, tabFavorites;

            tabs.setup();

            tabContacts = getString(R.string.txt_tabContacts);
            tabFavorites = getString(R.string.txt_tabFavorites);

            String indicatorTabContacts = getString(R.string.txt_tabIndicatorContacts);
            String indicatorTabFavorites = getString(R.string.txt_tabIndicatorFavorites);

            TabHost.TabSpec spContacts = tabs.newTabSpec(tabContacts);
            TabHost.TabSpec spFavorites = tabs.newTabSpec(tabFavorites);

            spContacts.setContent(R.id.list_view_contacts);
            spContacts.setIndicator(indicatorTabContacts, Speak2Call_Util.getDrawable(R.drawable.tab_contacts_new));

            spFavorites.setContent(R.id.list_view_favorites);
            spFavorites.setIndicator(indicatorTabFavorites, Speak2Call_Util.getDrawable(R.drawable.tab_favorites_new));

            tabs.addTab(spContacts);
            tabs.addTab(spFavorites);

            TabHost.OnTabChangeListener tabsChanged = new TabHost.OnTabChangeListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onTabChanged(String tabId) {
                    // Favorites are reloaded from the device on every switch, and a toast is shown
                    // when none exist.
                    if (tabId.equals(tabFavorites)) {
                        try {
                            raiseRecognitionActivity = true;

                            fillFavorites(true);

                            if (lstFavorites.size() == 0)
                                Speak2Call_Util.getToast(Speak2CallMainActivity.this, getString(R.string.msg_noFavorites), true).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (tabId.equals(tabContacts)) {
                        // Recomputes each contact's favorite flag from the comma-separated id
                        // list, e.g. "12,40" marks the contact with id 40, then reattaches the
                        // adapter to redraw.
                        ArrayList<S2C_Contact> contacts = lstContacts;
                        if ((contacts != null) && (contacts.size() != 0)) {
                            String favoritesContactIds = Speak2Call_SharedPreferencesUtil.getFavoritesValue();

                            for (S2C_Contact c : contacts) {
                                c.setFavorite(Arrays.asList(favoritesContactIds.split(",")).contains(String.valueOf(c.getId())));
                            }

                            listViewContacts.setAdapter(adapterContacts);
                        } else if (raiseRecognitionActivity) {
                            startRecognize(false);
                        }
                    }
                }
            };

            tabs.setOnTabChangedListener(tabsChanged);

        } catch (Exception ex) {
            // Wrapped with context, but onCreate swallows it, so a failure here leaves the screen
            // without tabs.
            throw new Exception("An error occurred while trying to setTabs", ex);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Presentation Methods">
    final void showAdInterstitial() {
        // Shows the interstitial only in the free version and only once it has loaded; it is tried
        // after menu use and in onStop.
        try {
            if ((!Speak2Call_Util.isFullVersion) && (interstitial.isLoaded()))
                interstitial.show();
        } catch (Exception ignored) {
        }
    }

    final void showPurchaseDialog() {
        // PURCHASE creates a fresh payload, asks billing for a buy intent and launches it under
        // request code 160, which onActivityResult handles; any other answer finishes the activity
        // when it was launched from the command activity.
        S2C_FullVersionDialog fullVersionDialog = new S2C_FullVersionDialog(this, new IOnDialogResult() {
            @Override
            public void onDialogResult(IOnDialogResult.DialogResult result) {

                switch (result) {
                    case PURCHASE: {
                        try {
                            SecureRandom = UUID.randomUUID().toString();

                            String skuReference = getString(R.string.IAP_Sku_FullVersion);
                            Bundle buyIntentBundle = mService.getBuyIntent(5, getPackageName(), skuReference, "inapp", SecureRandom);

                            // The pending intent is launched only on a zero response; otherwise
                            // nothing happens and the dialog is simply gone.
                            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        160, new Intent(), 0, 0, 0);
                            }
                        } catch (RemoteException | IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                    default:
                        if (isFromCommandActivity)
                            finish();

                        break;
                }
            }
        });

        // The price may still be null when billing has not yet answered.
        Dialog purchaseDialog = fullVersionDialog.createCustomDialog(productPrice);

        purchaseDialog.show();
    }
    //</editor-fold>

    //<editor-fold desc="Logic Methods">
    private void speak(ArrayList contacts) {
        // Announces a search result only when voice indication is enabled: none gives the
        // no-contacts message, one speaks the contact's name in the selected language's locale
        // with a generic message as fallback, several substitute the count for {0}, e.g. three
        // matches give the message with 3.
        try {
            if (Speak2Call_SharedPreferencesUtil.isVoiceIndication()) {
                String textToSpeak;

                if ((contacts == null) || (contacts.size() == 0)) {
                    textToSpeak = getString(R.string.msg_noContactsFound);

                    tts.speak(textToSpeak, textToSpeak, null);
                } else if (contacts.size() == 1) {
                    textToSpeak = getString(R.string.msg_singleContactFound);

                    // A null LastSelectedLanguage makes this call throw, and the catch below shows
                    // a toast instead of speaking.
                    tts.speak(((S2C_Contact) contacts.get(0)).getName(), textToSpeak, LastSelectedLanguage.get_Locale());
                } else {
                    textToSpeak = getString(R.string.msg_multipleContactsFound).replace("{0}", String.valueOf(contacts.size()));

                    tts.speak(textToSpeak, textToSpeak, null);
                }
            }
        } catch (Exception ex) {
            Speak2Call_Util.getToast(this, "An error occurred while trying to speak", false).show();
        }
    }

    /**
     * Speaks arbitrary text when voice indication is on, passing the selected language's locale
     * only when useSpecificLanguage is true and null otherwise.
     */
    void speakText(String textToSpeak, String fallbackText, boolean useSpecificLanguage) {
        try {
            if (Speak2Call_SharedPreferencesUtil.isVoiceIndication()) {
                tts.speak(textToSpeak, fallbackText, useSpecificLanguage ? LastSelectedLanguage.get_Locale() : null);
            }
        } catch (Exception ex) {
            Speak2Call_Util.getToast(this, "An error occurred while trying to speak", false).show();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Recognize Commands">
    final void CancelRecognition() {
        // Stops the recognizer, restores the audio mode and puts the previous results back, since
        // Recognize cleared the list before listening.
        speech.cancel();
        tryConnectDisconnectBT(false);
        listViewContacts.setAdapter(adapterContacts);
    }

    /**
     * Runs on the UI thread after a search: shows and announces the matches, warns on none,
     * auto-dials a single match when enabled, and finally switches to the contacts tab.
     */
    final void findContacts() {
        String noContactsMessage;

        adapterContacts = null;
        adapterContacts = new Contact_ListItemAdapter(this, android.R.layout.simple_list_item_1, lstContacts);
        listViewContacts.setAdapter(adapterContacts);
        speak(lstContacts);

        if ((lstContacts == null) || (lstContacts.size() == 0)) {
            noContactsMessage = getString(R.string.msg_noContactsFoundToast);

            Speak2Call_Util.getToast(this, noContactsMessage, true).show();

            // Prevents the contacts tab from starting recognition again immediately after an empty
            // search.
            raiseRecognitionActivity = false;
        } else if ((lstContacts.size() == 1) && (Speak2Call_SharedPreferencesUtil.isAutoDial())) {
            ((S2C_Contact) lstContacts.get(0)).makeCall(this, Speak2Call_SharedPreferencesUtil.isShowTimer());
        }

        // Switching by tag fires onTabChanged only when the tab actually changes.
        tabs.setCurrentTabByTag(getString(R.string.txt_tabContacts));
    }

    /**
     * The search runs as a task; its callback stores the list and posts findContacts through
     * runOnUiThread, so view work happens on the main thread whichever thread calls back.
     */
    private void findContactsAsync(ArrayList strings) {
        GetSearchContactsTask contactsTask = new GetSearchContactsTask(this);

        contactsTask.setOnFindContactsListener(new IOnFindContactsEventListener() {
            @Override
            public void onFindContactsEvent(ArrayList contacts) {
                lstContacts = contacts;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run () {
                        findContacts();
                    }
                });
            }
        });

        // The phrase list travels as the single task argument and may be null when the recognizer
        // returned nothing.
        contactsTask.execute(new ArrayList[]{strings});
    }

    /**
     * Passing true reloads favorites from the device; false only re-sorts the existing list by the
     * current display order, as onResume does, and needs lstFavorites to be non-null.
     */
    final void fillFavorites(boolean isFillFromEnvironment) {
        if (isFillFromEnvironment)
            lstFavorites = Speak2Call_Util.getFavoritesContacts(this);

        Collections.sort(lstFavorites, new S2C_ContactComparer(Speak2Call_SharedPreferencesUtil.getDisplayOrder()));

        ArrayAdapter<S2C_Contact> adapterFavorites = new Contact_ListItemAdapter(this, android.R.layout.simple_list_item_1, lstFavorites);

        listViewFavorites.setAdapter(adapterFavorites);
    }

    /**
     * Opens favorites when some exist and the load-favorites preference holds for this launch
     * mode, otherwise contacts; recognition then starts unless favorites exist and are meant to be
     * shown, e.g. an empty saved favorites value always starts it.
     */
    final void SetCurrentTab() {
        tabs.setCurrentTabByTag(getString(((lstFavorites != null) && (lstFavorites.size() > 0) &&
                (Speak2Call_SharedPreferencesUtil.isLoadFavorites(isFromCommandActivity)) ?
                R.string.txt_tabFavorites : R.string.txt_tabContacts)));

        if (Speak2Call_SharedPreferencesUtil.getFavoritesValue().isEmpty() ||
                (!Speak2Call_SharedPreferencesUtil.isLoadFavorites(isFromCommandActivity)))
            startRecognize(false);
    }

    /**
     * The free version launched from the command activity gets the purchase dialog instead of
     * recognition; with no configured languages it only alerts and speaks when asked to display a
     * message.
     */
    final void startRecognize(boolean isDisplayMessage) {
        if ((!Speak2Call_Util.isFullVersion) && (isFromCommandActivity)){
            showPurchaseDialog();

            return;
        }

        if (Speak2Call_SharedPreferencesUtil.getSelectedLanguages().size() == 0) {
            if (isDisplayMessage) {
                Speak2Call_DialogsUtil.getLanuageNotConfiguredAlertDialog(this).show();

                speakText(getString(R.string.msg_recognizeLanguageNotConfigured), null, false);
            }
        } else
            Recognize();
    }

    /**
     * Clears the list, then either opens the chooser when no language is set or saves the language
     * and listens: in-process after an audio permission check in command mode, otherwise through
     * the system recognizer activity with a prompt naming the language.
     */
    private void Recognize() {
        try {
            listViewContacts.setAdapter(null);

            if ((LastSelectedLanguage == null) && (isAbleToOpenLanguageChooser()))
                openChooseLanguageAsync();
            else {
                Speak2Call_SharedPreferencesUtil.setLastSelectedLanguage(LastSelectedLanguage);

                if (isFromCommandActivity)
                    checkAudioPermissionStartSpeech();
                else {
                    Intent intent = Speak2Call_Util.getRecognizeIntent(LastSelectedLanguage);

                    // Routes audio over Bluetooth SCO before launching when the preference is on;
                    // onActivityResult releases it afterwards.
                    if (Speak2Call_SharedPreferencesUtil.isRecognizeThroughBluetooth(isFromCommandActivity))
                        tryConnectDisconnectBT(true);

                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                            getString(R.string.msg_recognizeThroughIntent) + "\n" + LastSelectedLanguage.get_DisplayName());

                    startActivityForResult(intent, Speak2Call_ConstValues.ACTIVITY_RESULT_RECOGNITION_REQUEST_CODE);
                }
            }

            // Cleared after the first pass, also on the chooser path, so the recognition that
            // follows closing the chooser and any later one use the activity path.
            isFromCommandActivity = false;
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity can handle the recognizer intent, so the user is offered the
            // install dialog.
            Speak2Call_DialogsUtil.getGoogleRecognitionInstallAlertDialog(this).show();
        }
    }

    /**
     * Requests any missing audio permissions first; onRequestPermissionsResult calls
     * startSpeechListening once all of them are granted.
     */
    private void checkAudioPermissionStartSpeech() {
        PermissionType permissionType = PermissionType.AudioPermissions;

        String[] permissions = Speak2Call_PermissionUtil.getNotConfirmedPermissions(permissionType);

        if (permissions.length > 0)
            ActivityCompat.requestPermissions(this, permissions, permissionType.get_code());
        else
            startSpeechListening();
    }

    private void startSpeechListening() {
        Intent intent = Speak2Call_Util.getRecognizeIntent(LastSelectedLanguage);

        if (Speak2Call_SharedPreferencesUtil.isRecognizeThroughBluetooth(isFromCommandActivity))
            tryConnectDisconnectBT(true);

        speech.startListening(intent);
        // Resets the cancel flag for this session so the dialog's dismiss listener knows a later
        // dismissal was not a user cancel.
        snDialog.setCanceled(false);
    }

    /**
     * Does nothing during a phone call; connecting switches to communication mode and starts SCO,
     * disconnecting restores the mode stored on first use, which is never overwritten afterwards.
     */
    private void tryConnectDisconnectBT(boolean isConnect) {
        if (Speak2Call_Util.isPhoneInCall())
            return;

        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (audioManager == null)
            return;

        try {
            if (currentAudioMode == -1)
                currentAudioMode = audioManager.getMode();

            if (isConnect) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                audioManager.startBluetoothSco();

                audioManager.setBluetoothScoOn(true);
            } else {
                audioManager.setMode(currentAudioMode);

                audioManager.stopBluetoothSco();

                audioManager.setBluetoothScoOn(false);
            }
        } catch (NullPointerException ignored) {
        }
    }
    //</editor-fold>

    //<editor-fold desc="Overridden Methods">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For recognition, a successful result lowercases every phrase with the app's current
        // locale and starts the search, while a cancel reattaches the previous results; either way
        // Bluetooth is released. For request 160 a verified purchase unlocks the full version and
        // restarts, otherwise command mode finishes.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Speak2Call_ConstValues.ACTIVITY_RESULT_RECOGNITION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                ArrayList matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                if (matches != null) {
                    int stringsAmount = matches.size();

                    for (int i = 0; i < stringsAmount; i++) {
                        matches.set(i, ((String) matches.get(i)).toLowerCase(Speak2Call_Util.currentLocale));
                    }
                }

                try {
                    findContactsAsync(matches);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                listViewContacts.setAdapter(adapterContacts);

            tryConnectDisconnectBT(false);
        } else if (requestCode == 160) {
            if ((resultCode == RESULT_OK) && (isPurchaseConfirmed(data))) {
                Speak2Call_SharedPreferencesUtil.setFullVersion(true);

                Speak2Call_Util.restartApplication(this);
            } else if(isFromCommandActivity)
                finish();
        }
    }

    /**
     * Accepts a purchase only when the result carries a zero response code, purchase JSON for the
     * full-version item, a developerPayload equal to this attempt's SecureRandom and a
     * purchaseState of zero; missing codes and states count as zero, malformed JSON as false.
     */
    private boolean isPurchaseConfirmed(Intent data) {
        if ((data == null) || (SecureRandom == null))
            return false;

        if (data.getIntExtra("RESPONSE_CODE", 0) != 0)
            return false;

        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

        if (purchaseData == null)
            return false;

        try {
            JSONObject purchase = new JSONObject(purchaseData);

            return getString(R.string.IAP_Sku_FullVersion).equals(purchase.optString("productId"))
                    && SecureRandom.equals(purchase.optString("developerPayload"))
                    && (purchase.optInt("purchaseState", 0) == 0);
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Lets the window appear over the lock screen, dismiss the keyguard and turn the screen
        // on, so a hands-free launch shows at once.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    /**
     * Reads the launch flags, binds billing, sets up ads, the handler and the UI, then either
     * shows the rate-us dialog or picks the starting tab, which may start recognition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Speak2Call_AnalyticsUtil.sendAnalyticsScreen(AnalyticsScreenEnum.MainActivity);

        Bundle extras;
        Intent i = getIntent();

        if (i != null) {
            extras = i.getExtras();

            if (extras != null) {
                isFromCommandActivity = extras.getBoolean("IsFromCommandActivity", false);
                isFromLanguageActivity = extras.getBoolean("IsFromLanguageActivity", false);
            }
        }

        setContentView(R.layout.speak2call_main);

        InitInAppService();

        InitADs();

        // Created on the main thread, so openChooseLanguageAsync can post UI work through it from
        // its background thread.
        handler = new Handler();

        try {
            setTabs();
            initFields();
            initSelectedLanguages();
            fillFavorites(true);
        } catch (Exception ex) {
        }

        if (Speak2Call_Util.isNeedToShowRateUsDialog()) {
            S2C_RateUsDialog rateUsDialog = new S2C_RateUsDialog(this, new IOnDialogResult() {
                @Override
                public void onDialogResult(IOnDialogResult.DialogResult result) {
                    // Choosing to rate now opens the store page instead of calling SetCurrentTab,
                    // so no recognition starts automatically that time.
                    if (result == IOnDialogResult.DialogResult.RATE_US_NOW)
                        Speak2Call_Util.checkForUpdates(Speak2CallMainActivity.this);
                    else
                        SetCurrentTab();

                    Speak2Call_SharedPreferencesUtil.setRateUsShown(result);
                }
            });

            Dialog rateUsCustomDialog = rateUsDialog.createCustomDialog();

            rateUsCustomDialog.show();
        } else
            SetCurrentTab();
    }

    @Override
    protected void onDestroy() {
        try {
            Speak2Call_AnalyticsUtil.sendAnalyticsScreen(null);

            if (adView != null)
                adView.destroy();

            // Unbinds only while connected, since mService is null before connection and after a
            // disconnect.
            if (mService != null) unbindService(mServiceConn);

            if (tts != null)
                tts.dispose();

            if (speech != null)
                speech.destroy();
        } catch (Exception ignored) {
        }

        try {
            Speak2Call_Util.clearCache();
        } catch (Exception ignored){ }

        super.onDestroy();
    }

    @Override
    public void onEndOfSpeech() {
    }

    //<editor-fold desc="Implementation of RecognitionListener interface">
    @Override
    public void onError(int errorCode) {
        speakNowDialog.dismiss();

        tryConnectDisconnectBT(false);

        int errorMessageId;

        String errorMessage = "";
        Resources res = this.getResources();

        switch (errorCode) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMessageId = R.string.msg_recognitionNetworkTimeout;
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMessageId = R.string.msg_recognitionNetwork;
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessageId = R.string.msg_recognitionAudio;
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessageId = R.string.msg_recognitionServer;
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessageId = R.string.msg_recognitionClient;
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessageId = R.string.msg_recognitionAlreadyRunning;
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessageId = R.string.msg_recognitionInsufficientPermissions;
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMessageId = R.string.msg_recognitionSpeechTimeout;
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessageId = R.string.msg_recognitionNoMatch;
                break;
            default:
                errorMessageId = 0;
        }

        // Unknown error codes have no message resource
        if (errorMessageId != 0)
            errorMessage = res.getString(errorMessageId);

        Speak2Call_Util.getToast(this, errorMessage, false).show();

        speakText(errorMessage, errorMessage, false);
        listViewContacts.setAdapter(adapterContacts);

        // Stops, cancels and destroys the recognizer after every failed session.
        if (speech != null) {
            speech.stopListening();
            speech.cancel();
            speech.destroy();
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }
    //</editor-fold>

    @Override
    protected void onPause() {
        // Only the free version has a banner to pause.
        if (!Speak2Call_Util.isFullVersion) {
            if (adView != null)
                adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Shows the dialog labelled with the chosen language, or with an empty label when none is
        // set.
        String languageDisplayName = LastSelectedLanguage != null ? LastSelectedLanguage.get_DisplayName() : "";

        snDialog.setLanguage(languageDisplayName);

        speakNowDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Succeeds only when every entry is granted, e.g. [GRANTED, DENIED] gives false, and an
        // empty grant array also leaves it false and shows the explanation dialog.
        boolean result = false;
        PermissionType permissionType = PermissionType.get_PermissionType(requestCode);

        for (int res : grantResults) {
            result = (res == PackageManager.PERMISSION_GRANTED);

            if (!result)
                break;
        }

        if (result) {
            // Audio permissions resume in-process listening, call permissions rerun Recognize;
            // other types do nothing after a grant.
            switch (permissionType) {
                case AudioPermissions:
                    startSpeechListening();
                    break;
                case CallPermissions:
                    Recognize();
                    break;
            }
        } else {
            Speak2Call_DialogsUtil.getPermissionExplainationAlertDialog(this, permissionType).show();
        }
    }

    @Override
    public void onResults(Bundle results) {
        // Mirrors the activity path: closes the dialog, releases Bluetooth, lowercases each phrase
        // with the current locale, starts the search and then tears down the recognizer.
        speakNowDialog.dismiss();

        tryConnectDisconnectBT(false);

        ArrayList matchesList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        if (matchesList != null) {
            int stringsAmount = matchesList.size();

            for (int i = 0; i < stringsAmount; i++) {
                matchesList.set(i, ((String) matchesList.get(i)).toLowerCase(Speak2Call_Util.currentLocale));
            }
        }

        try {
            findContactsAsync(matchesList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (speech != null) {
            speech.stopListening();
            speech.cancel();
            speech.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!Speak2Call_Util.isFullVersion) {
            if (adView != null) {
                try {
                    adView.resume();
                } catch (Exception ignored) {
                }
            }
        }

        // A pending shutdown finishes the screen; otherwise favorites are re-sorted, both lists
        // get their primary contacts refreshed and the language spinner is rebuilt to pick up
        // settings changes.
        if (Speak2Call_Util.isNeedToShutDown){
            finish();
        } else {
            if (lstFavorites != null) {
                try {
                    fillFavorites(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Speak2Call_Util.updatePrimaryContacts(lstFavorites);
            }

            if (lstContacts != null)
                Speak2Call_Util.updatePrimaryContacts(lstContacts);

            initSelectedLanguages();
        }
    }
    //</editor-fold>

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    protected void onStop() {
        // Tries an interstitial every time the screen leaves view.
        showAdInterstitial();

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The first focus change after returning from the language screen is skipped; otherwise
        // regaining focus after the spinner was opened fires its closed event, which leads through
        // onSpinnerClosed to a new recognition.
        super.onWindowFocusChanged(hasFocus);

        if (isFromLanguageActivity) {
            isFromLanguageActivity = false;
            return;
        }

        if (cmbLanguages.hasBeenOpened() && hasFocus) {
            cmbLanguages.performClosedEvent();
        }
    }

    /**
     * Set from launch extras: isFromCommandActivity selects in-process recognition, gates it
     * behind the purchase and makes a declined purchase finish, until Recognize clears it;
     * isFromLanguageActivity suppresses a single focus-change handling.
     */
    boolean isFromCommandActivity = false;
    boolean isFromLanguageActivity = false;
}
