package com.telbevan.speak2call.bal.objects;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.interfaces.IOnTextToSpeechInit;
import com.telbevan.speak2call.bal.logic.Speak2Call_Application;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps TextToSpeech and polls every SCHEDULE_INTERVAL ms to set the music stream back to the
 * volume read at construction once speech has ended.
 */
public class S2C_TTS implements TextToSpeech.OnInitListener {

    // Properties
    private Context context;
    TextToSpeech tts;
    /**
     * Stays false until onInit reports SUCCESS, so speak fails before the engine is ready.
     */
    private boolean isInitTTSSuccess = false;
    private IOnTextToSpeechInit onTextToSpeechInit;
    /**
     * Scheduled in the constructor with no initial delay, and runs until dispose.
     */
    Timer timer = new Timer();
    private final int SCHEDULE_INTERVAL = 500;
    /**
     * currentVolume is read once, in the constructor, and is the value the timer restores.
     */
    AudioManager audioManager; int currentVolume;
    /**
     * Set by speak and cleared by the timer task after the volume is restored.
     */
    volatile boolean isTimerEnabled = false;

    // Constructor
    public S2C_TTS() {

        // Give Cintext Value
        context = Speak2Call_Application.getS2CApplication();

        // Define TTS Object
        tts = new TextToSpeech(Speak2Call_Application.getS2CApplication(), this);

        // Define Volume control
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Define handler for volume control
        timer.schedule(new TimerTask() {

            // Runs on the Timer thread and does nothing until speak sets isTimerEnabled and the
            // engine has stopped speaking.
            @Override
            public void run() {

                // Check if need to return back volume
                if(isTimerEnabled && tts != null && !tts.isSpeaking()) {

                    // Reset to previous volume
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);

                    // Disable timer
                    isTimerEnabled = false;
                }
            }
        }, 0l, SCHEDULE_INTERVAL);
    }

    /**
     * Constructor with a listener that is notified once the TTS is init
     * @param onTextToSpeechInit
     */
    public S2C_TTS(IOnTextToSpeechInit onTextToSpeechInit) {
        this();

        // Init
        this.onTextToSpeechInit = onTextToSpeechInit;
    }

    /**
     * Method that dispose the current TTS object
     */
    public void dispose(){

        timer.cancel();

        // Check if tts is not null
        if(tts != null){
            tts.shutdown();
            tts.stop();
        }
    }

    /**
     * Called by TextToSpeech once the engine has finished initialising, which can happen after the
     * constructor returns.
     */
    @Override
    public void onInit(int status) {

        // Check result of tts
        isInitTTSSuccess = (status == TextToSpeech.SUCCESS);

        // Notify listener if exists
        if (onTextToSpeechInit != null){
            onTextToSpeechInit.onTextToSpeechInit(status);
        }
    }

    /**
     * Method that get text and speak it
     * @param textToSpeak - text that will speak
     */
    public void speak(String textToSpeak, String fallbackText, Locale localeToUse) {

        // A null locale, or one the engine reports as unavailable (below zero), switches to
        // Locale.US and speaks fallbackText instead of textToSpeak.
        try {

            // Check if TTS is init
            if (!isInitTTSSuccess){
                // Reached when speak is called before onInit has arrived or after it reported a
                // failure.
                throw new Exception("Failed to init TTS");
            }

            // Check if language exists on system
            final boolean isLanguageNotOnSystem = (localeToUse == null || tts.isLanguageAvailable(localeToUse) < 0);

            // Define locale
            tts.setLanguage(isLanguageNotOnSystem ? Locale.US : localeToUse);

            // Use fallback text if language is not on system
            textToSpeak = isLanguageNotOnSystem ? fallbackText : textToSpeak;

            // Warn if volume is muted
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0){
                // This only warns the user; the text is still spoken.
                Speak2Call_Util.getToast(context, context.getString(R.string.speak_out_volume_is_mute), true).show();
            }

            // Enable timer
            isTimerEnabled = true;

            // Speak the text
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(hashCode()));

        } catch (Exception ex) {

            // Rethrow without declaring the checked exception
            throw sneakyThrow(ex);
        }
    }

    /**
     * The unchecked cast is erased, so the original exception is rethrown unchanged. The return
     * type lets callers write "throw sneakyThrow(ex)" so the compiler treats the method as ending
     * there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
