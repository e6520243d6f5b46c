package com.telbevan.speak2call.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telbevan.speak2call.R;

/**
 * The "Speak now" dialog shown while the speech recognizer listens. It shows the language being
 * listened to and a Cancel button.
 */
public class S2C_SpeakNowDialog {

   private Context context;
   private TextView txtLanguage;
   private boolean isCanceled = false;

   public S2C_SpeakNowDialog(Context context) {
      this.context = context;
   }

   /**
    * The Cancel button marks the dialog as canceled and dismisses it, so a dismiss listener can
    * tell a cancel from a dismiss after results.
    */
   public Dialog createCustomDialog() {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.speak_now_dialog);

      txtLanguage = (TextView) dialog.findViewById(R.id.txtSpeakNowLanguage);
      Button btnCancel = (Button) dialog.findViewById(R.id.btnSpeakNowCancel);

      btnCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            isCanceled = true;
            dialog.dismiss();
         }
      });

      return dialog;
   }

   /**
    * Shows the language name in the dialog. Call it after createCustomDialog.
    */
   public void setLanguage(String language) {
      txtLanguage.setText(language);
   }

   public boolean isCanceled() {
      return isCanceled;
   }

   public void setCanceled(boolean isCanceled) {
      this.isCanceled = isCanceled;
   }
}
