/*
 * Builds a title-less dialog offering the full version and returns it unshown, so the caller must
 * call show(). The button picked is reported to the IOnDialogResult given to the constructor, so
 * both constructor arguments must be set before a button is clicked.
 */
package com.telbevan.speak2call.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;

/**
 * The dialog that offers the full version.
 */
public class S2C_FullVersionDialog {

   private Context context;
   private IOnDialogResult onDialogResult;

   public S2C_FullVersionDialog(Context context, IOnDialogResult onDialogResult) {
      this.context = context;
      this.onDialogResult = onDialogResult;
   }

   /**
    * Purchase reports PURCHASE and Close reports CANCEL. Each closes the dialog.
    * @param price the price to show, or null to show none
    */
   public Dialog createCustomDialog(String price) {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.full_version_exp_dialog);

      TextView txtPrice = (TextView) dialog.findViewById(R.id.txtFullVersionPrice);
      Button btnPurchase = (Button) dialog.findViewById(R.id.btnFullVersionPurchase);
      Button btnClose = (Button) dialog.findViewById(R.id.btnFullVersionClose);

      // With a null price the price text keeps whatever visibility the layout gives it.
      if (price != null) {
         txtPrice.setText(context.getString(R.string.full_version_price, price));
         txtPrice.setVisibility(View.VISIBLE);
      }

      // One listener serves both buttons and tells them apart by view id: only the Purchase button
      // yields PURCHASE, and any other view yields CANCEL.
      View.OnClickListener onClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The dialog is dismissed first, so it is already closed when the result listener
            // runs.
            dialog.dismiss();
            onDialogResult.onDialogResult(v.getId() == R.id.btnFullVersionPurchase ?
               IOnDialogResult.DialogResult.PURCHASE : IOnDialogResult.DialogResult.CANCEL);
         }
      };

      btnPurchase.setOnClickListener(onClickListener);
      btnClose.setOnClickListener(onClickListener);

      // Closing the dialog with the back key reports no result, since no cancel listener is set
      // here.
      return dialog;
   }
}
