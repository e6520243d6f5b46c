package com.telbevan.speak2call.bal.interfaces;

import java.util.ArrayList;

/**
 * Listener notified when a contact search is done.
 */
public interface IOnFindContactsEventListener {

    /**
     * @param contacts the contacts found
     */
    void onFindContactsEvent(ArrayList contacts);
}
