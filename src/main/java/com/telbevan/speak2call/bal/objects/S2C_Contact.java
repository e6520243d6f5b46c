/*
 * A contact with its numbers, call statistics, phone-book and favorite flags, and email, plus the
 * actions the UI triggers on it: call, SMS, email, open the contact card, or open a number picker.
 * To call, one number is chosen: the only number if there is one, else the first prior number,
 * else the last primary one. If none qualifies, PhoneNumberActivity opens with this contact
 * serialized as an extra. A call can dial at once or show a countdown dialog whose background
 * thread dials when time runs out, unless a dialog result comes first. Each action launches an
 * Intent and logs an analytics event.
 */
package com.telbevan.speak2call.bal.objects;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;

import com.telbevan.eliran.progresswheel.ProgressWheel;
import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.AnalyticsEventEnum;
import com.telbevan.speak2call.bal.enums.OperationType;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;
import com.telbevan.speak2call.bal.utils.Speak2Call_AnalyticsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.ui.activities.PhoneNumberActivity;
import com.telbevan.speak2call.ui.dialogs.S2C_CallWaitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class S2C_Contact implements Serializable, Comparable<S2C_Contact> {
    private String id;
    private String name;
    /**
     * Uri is not Serializable, so this is marked transient. A contact passed as an intent extra
     * arrives with a null picture.
     */
    private transient Uri picURI;
    private ArrayList<PhoneNumber> lstNumbers;
    private int order;
    private int numOfTimesContacted;
    private long lastContactedMS;
    private boolean isExistInPhoneBook;
    private boolean isFavorite;
    private String email;

    /**
     * Shared between the dialog callback and the countdown thread. Setting it to false stops the
     * countdown loop; whichever of the two sets it to false first may place the call.
     */
    final AtomicBoolean running = new AtomicBoolean(true);

    /**
     * Runs a contacts-provider query on the calling thread to fill the email, using the id set
     * above. So the id must be assigned before setContactEmail runs.
     */
    public S2C_Contact(Context context, String id, String name, Uri picURI, ArrayList<PhoneNumber> number, int numOfTimesContacted, long lastContactedMS, boolean isExistInPhoneBook) {
        this.id = id;
        this.name = name;
        this.picURI = picURI;
        this.lstNumbers = number;
        this.numOfTimesContacted = numOfTimesContacted;
        this.lastContactedMS = lastContactedMS;
        this.isExistInPhoneBook = isExistInPhoneBook;

        // Set contact's email if exist
        setContactEmail(context);
    }

    /**
     * For numbers not in the phone book. The id stays null and no email lookup is done.
     */
    public S2C_Contact(String name, PhoneNumber number) {
        this.name = name;
        this.lstNumbers = new ArrayList<>();
        this.lstNumbers.add(number);
        this.isExistInPhoneBook = false;
        this.isFavorite = false;
    }

    /**
     * The first prior number wins and stops the scan; otherwise the last primary number seen is
     * kept. For example, [A primary, B prior, C primary] gives B, and [A primary, C primary] gives
     * C. It returns null when no number has either flag.
     */
    private PhoneNumber getPreferedNumber() {
        PhoneNumber preferedNum = null;

        for (PhoneNumber num : getNumbers()) {
            if (num.getIsPrior()) {
                preferedNum = num;
                break;
            } else if (num.getIsPrimary()) {
                preferedNum = num;
            }
        }

        return preferedNum;
    }

    @SuppressLint("InlinedApi")
    private void setContactEmail(Context context) {
        Cursor emailCursor = null;
        try {
            String email = null;
            // Selects email rows whose contact id equals this contact's id, built by concatenating
            // the id into the selection.
            emailCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=" + this.getId(), null, null);
            // Only the first email row is used. With no rows the email is set to null.
            if (emailCursor.getCount() > 0) {
                emailCursor.moveToFirst();
                email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
            }
            this.setEmail(email);
        } finally {
            if (emailCursor != null) {
                emailCursor.close();
            }
        }
    }

    private void setEmail(String email) {
        this.email = email;
    }

    /**
     * Both the dialog callback and the countdown thread dial through makeCall(context). It repeats
     * the same number choice the caller made, rather than using num directly.
     */
    private void showWaitCallDialog(final Context context, final PhoneNumber num) {
        final Dialog dialog = new S2C_CallWaitDialog(context, new IOnDialogResult() {
            @Override
            public void onDialogResult(IOnDialogResult.DialogResult res) {
                // Any dialog result stops the countdown first, so the thread does not call again
                // after OK, and OK does not call once the countdown has.
                if (running.getAndSet(false) && res == IOnDialogResult.DialogResult.OK){
                    makeCall(context);
                }
            }
        }).createCustomDialog(this, num);

        final ProgressWheel progressWheel = (ProgressWheel) dialog.findViewById(R.id.progressWheel);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                progressWheel.setProgress(0);

                int timerTime = Speak2Call_SharedPreferencesUtil.getTimerTime();
                // For example, a 5000 ms timer gives secs 5 and steps of 5000/360 = 13 ms. The
                // text shows 5 - progress/72: 5 for progress 1 to 71, 4 at 72, down to 0 at 360
                // and 361.
                int secs = timerTime / 1000;
                // Runs 361 increments, so the check below sees exactly 361 only when the loop was
                // not stopped, and calls only if no dialog result has stopped it since.
                while (progressWheel.getProgress() < 361 && running.get()) {
                    progressWheel.incrementProgress(1);
                    progressWheel.setText(String.valueOf(secs - (progressWheel.getProgress() / (360 / secs))));

                    try {
                        // Integer division shortens each step. 361 steps of 13 ms last about 4693
                        // ms for a 5000 ms timer.
                        Thread.sleep(timerTime / 360);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (progressWheel.getProgress() == 361 && running.getAndSet(false)) {
                    dialog.dismiss();
                    makeCall(context);
                }
            }
        };

        // Start timeout on another thread
        running.set(true);
        Thread thread = new Thread(runnable);
        thread.start();

        // The thread is started before the dialog is shown, so the countdown may begin before the
        // dialog is visible.
        dialog.show();
    }


    /**
     * Uses PhoneNumber.equals, so a number whose normalized form is already present is not added
     * again, whatever its type or label.
     */
    public void addContactNumer(PhoneNumber number) {

        //contact number can be add only if phone number is not exist
        boolean isNumberExists = false;

        for (PhoneNumber num : getNumbers()) {

            if (num.equals(number)) {
                isNumberExists = true;
                break;
            }
        }

        if (!isNumberExists) {
            lstNumbers.add(number);
        }
    }

    @Override
    public boolean equals(Object obj) {
        S2C_Contact contact = (S2C_Contact) obj;

        // ArrayList.equals compares element by element in order, so the same numbers in a
        // different order make the contacts unequal.
        return this.getName().equals(contact.getName()) && this.getNumbers().equals(contact.getNumbers());
    }

    /**
     * Returns 0 for the same id and 1 for any other pair, so it only tells contacts with equal ids
     * from the rest.
     */
    public int compareTo(@NonNull S2C_Contact contact) {
        int result = 1;
        if (this.getId().equals(contact.getId())){
            result = 0;
        }
        return result;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public boolean getIsExistInPhoneBook() {
        return isExistInPhoneBook;
    }

    public long getLastContactedMS() {
        return lastContactedMS;
    }

    public String getName() {
        return name;
    }

    public int getNumOfTimesContacted() {
        return numOfTimesContacted;
    }

    public ArrayList<PhoneNumber> getNumbers() {
        return lstNumbers;
    }

    public int getOrder() {
        return order;
    }

    public Uri getPictureURI() {
        return picURI;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void makeCall(Context context) {
        PhoneNumber numberToCall;
        // A single number is dialed even if it is neither prior nor primary.
        if (getNumbers().size() == 1) {
            numberToCall = getNumbers().get(0);
        } else {
            numberToCall = getPreferedNumber();

            if(numberToCall == null) {
                openNumberSelectionActivity(context, OperationType.CALL);
                return;
            }
        }

        makeCall(context, numberToCall);
    }

    public void makeCall(Context context, PhoneNumber number) {
        try {
            // Reads the auto-shutdown setting at call time into a static flag and bumps a counter
            // before launching the call.
            Speak2Call_Util.isNeedToShutDown = Speak2Call_SharedPreferencesUtil.isAutoShutDown();
            Speak2Call_SharedPreferencesUtil.incrementCount();
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Dials the raw stored number, not the normalized one.
            intent.setData(android.net.Uri.parse("tel:"+ number.getNumber()));
            context.startActivity(intent);
            // Log call event
            Speak2Call_AnalyticsUtil.sendAnalyticsEvent(AnalyticsEventEnum.MakeCall);
        } catch (SecurityException secEx) {
            Speak2Call_Util.restartApplication(context);
        }
    }

    /**
     * Same number choice as makeCall(Context). isWaitForTimeout picks between dialing now and the
     * countdown dialog, and the picker opens in either case when no number is preferred.
     */
    public void makeCall(Context context, boolean isWaitForTimeout) {

        PhoneNumber numberToCall = null;
        if (getNumbers().size() == 1) {
            if (!isWaitForTimeout) {
                this.makeCall(context, getNumbers().get(0));
            } else {
                this.showWaitCallDialog(context, getNumbers().get(0));
            }
        } else {
            numberToCall = this.getPreferedNumber();
            if (numberToCall != null) {
                if (!isWaitForTimeout) {
                    this.makeCall(context, numberToCall);
                } else {
                    this.showWaitCallDialog(context, numberToCall);
                }
            } else {
                this.openNumberSelectionActivity(context, OperationType.CALL);
            }
        }
    }

    public void openContactCard(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(this.getId()));
        intent.setData(uri);
        context.startActivity(intent);

        // Log analytics event
        Speak2Call_AnalyticsUtil.sendAnalyticsEvent(AnalyticsEventEnum.OpenContactDetails);
    }


    public void openNumberSelectionActivity(Context context, OperationType operType) {
        Intent intent = new Intent(context, PhoneNumberActivity.class);

        // The contact is serialized into the intent, so the picker gets a copy without the
        // transient picture URI.
        intent.putExtra("Contact", this);
        intent.putExtra("OperationType", operType);

        context.startActivity(intent);

        // Log analytics event
        Speak2Call_AnalyticsUtil.sendAnalyticsEvent(AnalyticsEventEnum.OpenContactNumberSelection);
    }

    public void sendEmail(Context context) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // The email can be null when the contact had no email row; the recipient array then holds
        // null.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{this.getEmail()});
        context.startActivity(emailIntent);
        // Log analytics event
        Speak2Call_AnalyticsUtil.sendAnalyticsEvent(AnalyticsEventEnum.SendEmail);
    }

    public void sendSms(Context context) {
        // Unlike calls, SMS ignores the prior and primary flags. Any contact without exactly one
        // number goes to the picker.
        if (getNumbers().size() == 1) {
            sendSms(context, getNumbers().get(0));
        } else {
            // Contacts with zero numbers also reach the picker.
            this.openNumberSelectionActivity(context, OperationType.SMS);
        }
    }

    public void sendSms(Context context, PhoneNumber number) {
        String uri = "smsto:" + number.getNumber();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        intent.putExtra("compose_mode", true);
        intent.putExtra("sms_body", "");
        context.startActivity(intent);
        // Log analytics event
        Speak2Call_AnalyticsUtil.sendAnalyticsEvent(AnalyticsEventEnum.SendSMS);
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }


}
