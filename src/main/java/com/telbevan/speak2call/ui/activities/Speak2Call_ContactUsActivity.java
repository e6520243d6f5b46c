/*
 * Lets the user write a subject and a message and send them by email through a chooser. initFields
 * wires the cancel and send icons to one shared listener. Cancel closes the screen. Send copies
 * both text fields into the email intent from Speak2Call_Util and starts the chooser.
 */
package com.telbevan.speak2call.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.AnalyticsScreenEnum;
import com.telbevan.speak2call.bal.utils.Speak2Call_AnalyticsUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

public class Speak2Call_ContactUsActivity extends Activity
{
   private final int CONTACT_US_REQUEST_CODE = 17;
   private TextView txtSubject, txtMessage;
   ImageView imgCancel, imgSend;

   private void initFields() {
      imgSend = (ImageView) findViewById(R.id.imgSend);
      imgCancel = (ImageView) findViewById(R.id.imgCancel);
      txtMessage = (TextView) findViewById(R.id.txtMessage);
      txtSubject = (TextView) findViewById(R.id.txtSubject);

      final View.OnClickListener onClickListener = new View.OnClickListener() {
         @Override
         public void onClick (View view) {

            // Each icon is switched to its white image before its action runs.
            if (view == imgCancel) {
               imgCancel.setImageResource(R.drawable.ic_close_white_48dp);
               finish();
            }
            else if (view == imgSend) {
               imgSend.setImageResource(R.drawable.ic_send_white_48dp);
               sendContactUsEmail();
            }
         }
      };

      imgCancel.setOnClickListener(onClickListener);
      imgSend.setOnClickListener(onClickListener);
   }

   /**
    * The text is read from the fields at the moment of the tap, so an empty field gives an empty
    * subject or body. The screen closes only after the chooser has started. On any exception a
    * toast is shown and the screen stays open with the user's text.
    */
   void sendContactUsEmail() {
      try {
         Intent intent = Speak2Call_Util.getSendUsEmail_Intent();
         String subject = txtSubject.getText().toString();
         String message = txtMessage.getText().toString();

         intent.putExtra(Intent.EXTRA_SUBJECT, subject);
         intent.putExtra(Intent.EXTRA_TEXT, message);
         startActivity(Intent.createChooser(intent, "Send us email"));
         finish();
      }

      catch (Exception e) {
         Speak2Call_Util.getToast(this, "An error occurred while trying to send the email", false).show();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == CONTACT_US_REQUEST_CODE) {
         Speak2Call_Util.getToast(this, getString(R.string.response_to_email_for_contact), false).show();
         finish();
      }
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Speak2Call_AnalyticsUtil.sendAnalyticsScreen(AnalyticsScreenEnum.ContactUsActivity);
      setContentView(R.layout.contact_us);
      initFields();
   }
}
