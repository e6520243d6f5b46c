/*
 * Runs a contact search off the UI thread. The caller builds the task with a Context, registers a
 * listener, then executes it with a list of search strings as the first parameter. doInBackground
 * passes that list and the context to Speak2Call_Util.getSearchContacts and hands the result
 * straight to the listener. The task's own result is always null, so nothing reaches the UI
 * through the AsyncTask result.
 */
package com.telbevan.speak2call.bal.logic;

import android.content.Context;
import android.os.AsyncTask;

import com.telbevan.speak2call.bal.interfaces.IOnFindContactsEventListener;
import com.telbevan.speak2call.bal.objects.S2C_Contact;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

import java.util.ArrayList;

public class GetSearchContactsTask extends AsyncTask {
    private Context context;
    private IOnFindContactsEventListener findContactsListener;

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask gets its varargs as an array. Only element 0 is read, cast unchecked
        // to a list of strings.
        ArrayList[] lists = (ArrayList[]) params;
        try {
            ArrayList<S2C_Contact> contacts = null;
            if (lists != null) {
                contacts = Speak2Call_Util.getSearchContacts(this.context, (ArrayList<String>) lists[0]);
            }

            // The listener is called on the background thread, with null contacts when params is
            // null. An exception here is printed, and the listener gets an empty list.
            if (this.findContactsListener != null) {
                this.findContactsListener.onFindContactsEvent(contacts);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            if (this.findContactsListener != null) {
                this.findContactsListener.onFindContactsEvent(new ArrayList<S2C_Contact>());
            }
        }
        return null;
    }

    public GetSearchContactsTask(Context context) {
        this.context = context;
    }

    /**
     * Set this before execute. Without a listener the search still runs, but its result is
     * dropped.
     */
    public void setOnFindContactsListener(IOnFindContactsEventListener listener) {
        this.findContactsListener = listener;
    }
}
