package com.telbevan.speak2call.bal.interfaces;

/**
 * Listener notified when a spinner's drop-down opens and closes.
 */
public interface IOnSpinnerEventsListener {

    void onSpinnerOpened();

    void onSpinnerClosed();
}
