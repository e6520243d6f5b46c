package com.telbevan.speak2call.ui.intro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telbevan.speak2call.R;

/**
 * The intro shown on the first run. It explains how to use the app and returns RESULT_OK when the
 * user taps Done.
 */
public class Speak2CallIntro extends Activity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.intro_layout);

      Button btnDone = (Button) findViewById(R.id.btnIntroDone);

      btnDone.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            setResult(RESULT_OK);
            finish();
         }
      });
   }
}
