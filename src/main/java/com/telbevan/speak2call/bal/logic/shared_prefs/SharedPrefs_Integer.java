/*
 * Integer preference wrapper. get returns the stored int, or the constructor default when the key
 * is absent. set(Object) casts and delegates to the typed set, which stores through apply.
 */
package com.telbevan.speak2call.bal.logic.shared_prefs;

import android.content.SharedPreferences;

public class SharedPrefs_Integer extends SharedPrefsImplementation
{

	public SharedPrefs_Integer(int prefsId, Integer defaultValue) {
	    super(prefsId, defaultValue);
	}

	public Integer get(){
		return getPreferences().getInt(getKey(), (Integer) defaultValue);
	}

	public void set(Integer value) {
		SharedPreferences.Editor edit;
		edit = getPreferences().edit();
		edit.putInt(this.getKey(), value);
		edit.apply();
	}

	@Override
	public void set(Object value) {
		set((Integer) value);
	}

}
