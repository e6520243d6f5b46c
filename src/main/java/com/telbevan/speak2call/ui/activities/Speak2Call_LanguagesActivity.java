/*
 * Lets the user pick which of the stored supported languages to use. MultiLanguagesAdapter drives
 * the list, and its filter is fed from the search box. One click listener serves the clear, OK and
 * cancel controls. OK stores the value of each selected language in preferences and closes the
 * screen; cancel closes it without saving.
 */
package com.telbevan.speak2call.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.dal.MultiLanguagesAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class Speak2Call_LanguagesActivity extends Activity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.listview);

      ArrayList<S2C_Language> _languages = Speak2Call_SharedPreferencesUtil.GetSupportedLanguages();
      ListView listView = (ListView) findViewById(R.id.listView1);
      listView.setTextFilterEnabled(true);

      EditText searchText = (EditText) findViewById(R.id.txtSearch);
      final ImageView clearButton = (ImageView) findViewById(R.id.imgClearSearchSettings);
      Button okButton = (Button) findViewById(R.id.btnOK);
      Button cancelButton = (Button) findViewById(R.id.btnCancel);

      // Context, layout, list
      final MultiLanguagesAdapter adapter =
         new MultiLanguagesAdapter(this, android.R.layout.simple_list_item_2, _languages);
      listView.setAdapter(adapter);

      View.OnClickListener OnClick = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The OK case has no break, so after saving it falls into the cancel case and finishes
            // the activity.
            switch (v.getId()) {
               case R.id.imgClearSearchSettings:
                  // Clearing the text fires afterTextChanged, which hides this icon and re-filters
                  // with the empty text.
                  searchText.setText("");
                  break;

               case R.id.btnOK:
                  ArrayList<S2C_Language> _selectedLanguages = adapter.getSelectedLanguages();
                  // The set keeps each language value once even if two selected entries share it.
                  // An empty selection stores an empty set.
                  HashSet<String> _languages = new HashSet<String>();
                  for (S2C_Language _lang : _selectedLanguages) {
                     _languages.add(_lang.get_LanguageValue());
                  }

                  Speak2Call_SharedPreferencesUtil.setSelectedLanguages(_languages);

               case R.id.btnCancel:
                  finish();
                  break;
            }
         }
      };

      okButton.setOnClickListener(OnClick);
      cancelButton.setOnClickListener(OnClick);
      searchText.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the search box holds text, and every change
            // re-filters the adapter with the new text.
            clearButton.setVisibility(searchText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            adapter.getFilter().filter(s);
         }

         public void beforeTextChanged(CharSequence s,
            int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start,
            int before, int count) {
         }
      });

      clearButton.setOnClickListener(OnClick);
   }
}
