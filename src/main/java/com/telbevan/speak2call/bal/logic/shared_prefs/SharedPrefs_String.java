/*
 * String preference wrapper. get returns the stored string, or the constructor default when the
 * key is absent. set(Object) casts and delegates to the typed set, which stores through apply.
 */
package com.telbevan.speak2call.bal.logic.shared_prefs;

import android.content.SharedPreferences;

public class SharedPrefs_String extends SharedPrefsImplementation
{

	public SharedPrefs_String(int prefsId, String defaultValue) {
	    super(prefsId, defaultValue);
	}

	public String get(){
		return getPreferences().getString(getKey(), (String) defaultValue);
	}

	@Override
	public void set(Object value) {
		set((String) value);
	}

	public void set(String value) {
		SharedPreferences.Editor edit;
		edit = getPreferences().edit();
		edit.putString(this.getKey(), value);
		edit.apply();
	}
}
