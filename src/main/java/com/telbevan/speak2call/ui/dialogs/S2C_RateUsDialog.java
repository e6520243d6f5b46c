/*
 * Builds a title-less dialog asking the user to rate the app and returns it unshown, so the caller
 * must call show(). The choice is reported to the IOnDialogResult given to the constructor, and
 * each of the three buttons closes the dialog before reporting.
 */
package com.telbevan.speak2call.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;

/**
 * The dialog that asks the user to rate the app.
 */
public class S2C_RateUsDialog {

   private Context context;
   private IOnDialogResult onDialogResult;

   public S2C_RateUsDialog(Context context, IOnDialogResult onDialogResult) {
      this.context = context;
      this.onDialogResult = onDialogResult;
   }

   /**
    * Now, Later and Never report RATE_US_NOW, RATE_US_LATER and RATE_US_NEVER. Each closes the
    * dialog.
    */
   public Dialog createCustomDialog() {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.rate_us_dialog);

      Button btnNow = (Button) dialog.findViewById(R.id.btnRateUsNow);
      Button btnLater = (Button) dialog.findViewById(R.id.btnRateUsLater);
      Button btnNever = (Button) dialog.findViewById(R.id.btnRateUsNever);

      // A single listener is shared by all three buttons, so the result is chosen from the clicked
      // view's id.
      View.OnClickListener onClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            IOnDialogResult.DialogResult result;

            switch (v.getId()) {
               case R.id.btnRateUsNow:
                  result = IOnDialogResult.DialogResult.RATE_US_NOW;
                  break;
               case R.id.btnRateUsLater:
                  result = IOnDialogResult.DialogResult.RATE_US_LATER;
                  break;
               // Any id other than Now or Later falls here, so the Never button needs no case of
               // its own.
               default:
                  result = IOnDialogResult.DialogResult.RATE_US_NEVER;
                  break;
            }

            // Dismissing before reporting means the dialog is closed by the time the listener
            // handles the result.
            dialog.dismiss();
            onDialogResult.onDialogResult(result);
         }
      };

      btnNow.setOnClickListener(onClickListener);
      btnLater.setOnClickListener(onClickListener);
      btnNever.setOnClickListener(onClickListener);

      // The back key cancels this dialog without reporting a result, since no cancel listener is
      // set.
      return dialog;
   }
}
