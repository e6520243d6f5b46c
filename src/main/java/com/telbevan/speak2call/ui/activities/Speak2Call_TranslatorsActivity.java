package com.telbevan.speak2call.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.objects.S2C_Language;
import com.telbevan.speak2call.bal.objects.S2C_Translasion;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.dal.TranslationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists each translation of the app with its completion and translators, read from the
 * translations.json asset, and links to the online translation file.
 */
public class Speak2Call_TranslatorsActivity extends Activity {

   /**
    * Reads the translations from the asset. Each entry holds "language" (a language value such as
    * "he-IL"), "completed" (a percentage as a string) and "translators" (an array of names).
    */
   private ArrayList<S2C_Translasion> getTranslations() {
      ArrayList<S2C_Translasion> translations = new ArrayList<>();

      try {
         JSONArray jsonTranslations = new JSONArray(Speak2Call_Util.loadJSONFromAsset("translations.json"));

         for (int i = 0; i < jsonTranslations.length(); i++) {
            JSONObject jsonTranslation = jsonTranslations.getJSONObject(i);
            JSONArray jsonTranslators = jsonTranslation.getJSONArray("translators");
            ArrayList<String> names = new ArrayList<>();

            for (int j = 0; j < jsonTranslators.length(); j++) {
               names.add(jsonTranslators.getString(j));
            }

            translations.add(new S2C_Translasion(new S2C_Language(jsonTranslation.getString("language")),
               jsonTranslation.getString("completed"), names));
         }
      } catch (JSONException e) {
         // The list shows the entries read before the bad one.
         e.printStackTrace();
      }

      return translations;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_translators);

      ListView lstTranslations = (ListView) findViewById(R.id.lstTranslations);
      Button btnTranslationFile = (Button) findViewById(R.id.btnTranslationFile);

      lstTranslations.setAdapter(new TranslationAdapter(this, R.layout.translation_item, getTranslations()));

      btnTranslationFile.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Speak2Call_Util.launchSpeak2CallTranslationFile();
         }
      });
   }
}
