package com.telbevan.speak2call.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;

/**
 * The dialog that explains why the app needs its permissions after the user denied one.
 */
public class S2C_PermissionExpDialog {

   private Context context;

   public S2C_PermissionExpDialog(Context context) {
      this.context = context;
   }

   /**
    * Close only closes the dialog. Restart closes it and restarts the app, which asks for the
    * permissions again.
    */
   public Dialog createCustomDialog() {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.permission_exp_dialog);

      Button btnClose = (Button) dialog.findViewById(R.id.btnPermissionClose);
      Button btnRestart = (Button) dialog.findViewById(R.id.btnPermissionRestart);

      btnClose.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });

      btnRestart.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            Speak2Call_Util.restartApplication(context);
         }
      });

      return dialog;
   }
}
