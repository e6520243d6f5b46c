package com.telbevan.speak2call.bal.interfaces;

/**
 * Listener notified when the supported languages receiver is done.
 */
public interface ISupportedLanguagesReceiverFinishedListener {

    void onSupportedLanguageReceiverFinished();
}
