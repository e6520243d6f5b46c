package com.telbevan.speak2call.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.ContactPhoto;
import com.telbevan.speak2call.bal.interfaces.IOnDialogResult;

import java.io.IOException;
import java.io.InputStream;

/**
 * The dialog that lets the user pick an avatar, or the contact's own photo, for a contact.
 */
public class S2C_PhotoChooserDialog {

   private Context context;
   private IOnDialogResult onDialogResult;

   public S2C_PhotoChooserDialog(Context context, IOnDialogResult onDialogResult) {
      this.context = context;
      this.onDialogResult = onDialogResult;
   }

   /**
    * Picking an avatar reports the PHOTO_ result whose code is that avatar's ContactPhoto code.
    * Picking the contact's own photo reports null. Each closes the dialog.
    * @param photoUri the contact's own photo, or null when it has none
    */
   public Dialog createCustomDialog(Uri photoUri) {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.layout_contact_photo_chooser);

      setAvatar(dialog, R.id.img_avatar_man, IOnDialogResult.DialogResult.PHOTO_MAN);
      setAvatar(dialog, R.id.img_avatar_woman, IOnDialogResult.DialogResult.PHOTO_WOMAN);
      setAvatar(dialog, R.id.img_avatar_boy, IOnDialogResult.DialogResult.PHOTO_BOY);
      setAvatar(dialog, R.id.img_avatar_girl, IOnDialogResult.DialogResult.PHOTO_GIRL);

      ImageView imgContactPhoto = (ImageView) dialog.findViewById(R.id.img_contact_photo);
      setContactPhoto(imgContactPhoto, photoUri);

      imgContactPhoto.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            onDialogResult.onDialogResult(null);
         }
      });

      return dialog;
   }

   /**
    * Shows the avatar of the ContactPhoto with the result's code and reports the result on click.
    */
   private void setAvatar(final Dialog dialog, int imageViewId, final IOnDialogResult.DialogResult result) {
      ImageView imgAvatar = (ImageView) dialog.findViewById(imageViewId);
      imgAvatar.setImageResource(ContactPhoto.fromCode(result.getCode()).getImageDrawableID());

      imgAvatar.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            onDialogResult.onDialogResult(result);
         }
      });
   }

   /**
    * Shows the photo at photoUri when the content resolver can open it, else the default contact
    * photo.
    */
   private void setContactPhoto(ImageView imgContactPhoto, Uri photoUri) {
      try {
         InputStream input = photoUri == null ? null : context.getContentResolver().openInputStream(photoUri);

         if (input != null) {
            input.close();
            imgContactPhoto.setImageURI(photoUri);
            return;
         }
      } catch (IOException ignored) {
      }

      imgContactPhoto.setImageResource(R.drawable.contact_default_photo);
   }
}
