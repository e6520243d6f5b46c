package com.telbevan.speak2call.bal.interfaces;

/**
 * Listener notified once the text to speech engine is initialised.
 */
public interface IOnTextToSpeechInit {

    /**
     * @param status the TextToSpeech init status
     */
    void onTextToSpeechInit(int status);
}
