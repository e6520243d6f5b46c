package com.telbevan.speak2call.bal.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import com.telbevan.speak2call.bal.interfaces.ISupportedLanguagesReceiverFinishedListener;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * Result receiver of the RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS ordered broadcast. Stores
 * the languages the recognizer supports and then notifies the listener.
 */
public class SetSupportedLanguagesReceiver extends BroadcastReceiver {

    private ISupportedLanguagesReceiverFinishedListener onReceiveFinishedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle results = getResultExtras(true);
        ArrayList<String> languages = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);

        // Without any language the stored list is left as it was.
        if (languages != null && !languages.isEmpty()) {
            Speak2Call_SharedPreferencesUtil.setSupportedLanguages(languages);
        }

        onReceiveFinishedListener.onSupportedLanguageReceiverFinished();
    }

    public void setOnReceiveFinishedListener(ISupportedLanguagesReceiverFinishedListener listener) {
        this.onReceiveFinishedListener = listener;
    }
}
