/*
 * Lists the stored languages as a multiple-choice list. Taps go to LanguageItemClickListener,
 * together with the default shared preferences and the language codes.
 */
package com.telbevan.speak2call.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telbevan.speak2call.R;

import java.util.ArrayList;
import java.util.List;

import utils.LanguageItem;
import utils.LanguagePrefs;

public class Speak2Call_LanguageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_languages);
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);

		ListView langListView = (ListView) findViewById(R.id.lv_languages);
		List<LanguageItem> langs = LanguagePrefs
				.getLanguages(this);
		// items and codes are filled in the same order, so a list position indexes the matching
		// code; the adapter shows only the names.
		final List<String> items = new ArrayList<String>();
		final List<String> codes = new ArrayList<String>();
		for (LanguageItem p : langs) {
			codes.add(p.getCode());
			items.add(p.getName());
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, items);
		langListView.setAdapter(adapter);

		langListView.setOnItemClickListener(new LanguageItemClickListener(this, sp, codes));
	}

}
