/*
 * Boolean preference wrapper. get returns the stored value, or the constructor default when the
 * key is absent. set(Object) casts and delegates to the typed set, which stores through apply.
 */
package com.telbevan.speak2call.bal.logic.shared_prefs;

import android.content.SharedPreferences;

public class SharedPrefs_Boolean extends SharedPrefsImplementation
{

	public SharedPrefs_Boolean(int prefsId, Boolean defaultValue) {
	    super(prefsId, defaultValue);
	}

	public Boolean get(){
		return getPreferences().getBoolean(getKey(), (Boolean) defaultValue);
	}

	public void set(Boolean value) {
		SharedPreferences.Editor edit;
		edit = getPreferences().edit();
		edit.putBoolean(this.getKey(), value);
		edit.apply();
	}

	@Override
	public void set(Object value) {
		set((Boolean) value);
	}

}
