package com.telbevan.speak2call.ui.activities;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.AnalyticsScreenEnum;
import com.telbevan.speak2call.bal.utils.Speak2Call_AnalyticsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

import java.util.Calendar;

public class Speak2Call_AboutActivity extends Activity {

   private void initFields() {
      final TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
      TextView txtCopyRights = (TextView) findViewById(R.id.txtCopyRights);
      ImageView imgAboutEmail = (ImageView) findViewById(R.id.imgAboutEmail);

      // Email icon click
      imgAboutEmail.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View arg0) {
            // finish runs even when sendEmail failed and only showed its toast.
            sendEmail();
            finish();
         }
      });

      Resources resources = getResources();
      txtVersion.setText(resources.getString(R.string.version) + " " + Speak2Call_Util.getApplicationVersion());

      // The {current_year} placeholder in the resource string is replaced with the year from the
      // device calendar.
      String copyrights =
         resources.getString(R.string.copyrights).replace("{current_year}", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
      txtCopyRights.setText(copyrights);
   }

   /**
    * Send the developer an email
    */
   void sendEmail() {
      // Any failure to start the intent, such as no app handling it, becomes a short toast instead
      // of a crash.
      try {
         startActivity(Speak2Call_Util.getSendUsEmail_Intent());
      }

      catch (Exception e) {
         Speak2Call_Util.getToast(this, "An error occurred while trying to send the email", false).show();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Speak2Call_AnalyticsUtil.sendAnalyticsScreen(AnalyticsScreenEnum.AboutActivity);
      setContentView(R.layout.about_activity);
      initFields();
   }
}
