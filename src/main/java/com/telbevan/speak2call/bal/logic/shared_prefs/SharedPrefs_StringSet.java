/*
 * String-set preference wrapper. get returns the stored set, or the constructor default set when
 * the key is absent. set(Object) casts to Set<String> unchecked and delegates to the typed set,
 * which stores through apply.
 */
package com.telbevan.speak2call.bal.logic.shared_prefs;

import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefs_StringSet extends SharedPrefsImplementation
{
    public SharedPrefs_StringSet(int prefsId, Set<String> defaultValue) {
        super(prefsId, defaultValue);
    }

    public Set<String> get(){
        return getPreferences().getStringSet(getKey(), (Set<String>) defaultValue);
    }

    @Override
    public void set(Object value) {
        set((Set<String>) value);
    }

    public void set(Set<String> value) {
        SharedPreferences.Editor edit;
        edit = getPreferences().edit();
        edit.putStringSet(this.getKey(), value);
        edit.apply();
    }
}
