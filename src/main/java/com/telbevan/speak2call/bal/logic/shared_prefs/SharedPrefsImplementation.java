/*
 * Base for typed wrappers around one entry in the app's default SharedPreferences. The key is a
 * string resource resolved once at construction. Subclasses supply get and set that read and write
 * under that key, and remove deletes it.
 */
package com.telbevan.speak2call.bal.logic.shared_prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telbevan.speak2call.bal.logic.Speak2Call_Application;

public abstract class SharedPrefsImplementation
{
	Object defaultValue;
	private String prefKey;

	SharedPrefsImplementation(int prefKeyID, Object defaultValue) {
		// Needs the application instance, so build these only after
		// Speak2Call_Application.onCreate; before that getS2CApplication returns null and this
		// line throws.
		this.prefKey = Speak2Call_Application.getS2CApplication().getString(prefKeyID);
		this.defaultValue = defaultValue;
	}

	SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(Speak2Call_Application.getS2CApplication());
	}

	abstract public Object get();

	public String getKey() {
		return prefKey;
	}

	public void remove(){
		SharedPreferences.Editor edit;
		edit = getPreferences().edit();
		edit.remove(getKey());
		// apply updates the in-memory preferences at once and writes to disk asynchronously.
		edit.apply();
	}

	abstract public void set(Object value);
}
