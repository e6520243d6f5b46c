package com.telbevan.speak2call.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;
import com.telbevan.speak2call.bal.objects.PhoneNumber;
import com.telbevan.speak2call.bal.objects.S2C_Contact;

/**
 * The dialog shown while counting down to a call. Its layout holds the progressWheel that the
 * caller drives.
 */
public class S2C_CallWaitDialog {

   private Context context;
   private IOnDialogResult onDialogResult;

   public S2C_CallWaitDialog(Context context, IOnDialogResult onDialogResult) {
      this.context = context;
      this.onDialogResult = onDialogResult;
   }

   /**
    * OK reports OK (call now). Cancel, or cancelling the dialog any other way such as with the
    * back key, reports CANCEL. Each closes the dialog.
    */
   public Dialog createCustomDialog(S2C_Contact contact, PhoneNumber number) {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.call_wait_dialog);

      TextView txtTitle = (TextView) dialog.findViewById(R.id.txtCallWaitTitle);
      TextView txtMessage = (TextView) dialog.findViewById(R.id.txtCallWaitMessage);
      Button btnOk = (Button) dialog.findViewById(R.id.btnCallWaitOk);
      Button btnCancel = (Button) dialog.findViewById(R.id.btnCallWaitCancel);

      txtTitle.setText(contact.getName());
      txtMessage.setText(number.getNumber());

      btnOk.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            onDialogResult.onDialogResult(IOnDialogResult.DialogResult.OK);
         }
      });

      // cancel() runs the cancel listener below and then dismisses the dialog.
      btnCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.cancel();
         }
      });

      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
         @Override
         public void onCancel(DialogInterface dialogInterface) {
            onDialogResult.onDialogResult(IOnDialogResult.DialogResult.CANCEL);
         }
      });

      return dialog;
   }
}
