/*
 * Declares an activity with no members, inheriting Activity's behavior unchanged.
 */
package com.telbevan.speak2call.activities;

import android.app.Activity;

public class Speak2Call_Favorites extends Activity {

}
