package com.telbevan.speak2call.bal.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.telbevan.speak2call.R;
import com.telbevan.speak2call.bal.enums.PermissionType;
import com.telbevan.speak2call.ui.dialogs.S2C_PermissionExpDialog;

/**
 * Builds dialogs but does not show them. The caller decides when to call show().
 */
public class Speak2Call_DialogsUtil {

    /**
     * Method that get alert dialog that appiers when user does't configured any
     * language as it's default
     * @param context
     * @return alert dialog
     */
    public static AlertDialog getDefaultLanguageAlertDialog(final Context context){

        // Init Alert Dialog Builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Configure dialog
        builder.setIcon(R.mipmap.ic_warning_purple);
        builder.setTitle(context.getString(R.string.default_language_title));
        builder.setMessage(context.getString(R.string.default_language_body));
        // A null listener still lets the button close the dialog.
        builder.setPositiveButton(context.getString(R.string.general_ok), null);

        // Init dailog
        AlertDialog result = builder.create();
        // Back and outside touches are ignored, so the OK button is the only way to close this
        // dialog.
        result.setCancelable(false);

        // Get alert dialog
        return result;
    }

    /**
     * Method that return an alert dialog that indicate that offline voice searh not exists
     * and provide a link to the google store in order to download it
     * @param context - the activity context
     * @return alert dialog for install google offline voice search
     */
    public static AlertDialog getGoogleRecognitionInstallAlertDialog(final Context context){

        // Init Alert Dialog Builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Configure dialog
        builder.setIcon(R.mipmap.ic_warning);
        builder.setTitle(context.getString(R.string.google_recognition_not_exists_title));
        builder.setMessage(context.getString(R.string.google_recognition_not_exists_body));
        // Opens the voice search download link only for the positive button; any other button
        // leaves the dialog to close on its own.
        builder.setPositiveButton(context.getString(R.string.google_recognition_not_exists_download), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Check if need to go to google play
                if(which == DialogInterface.BUTTON_POSITIVE)
                    downloadVoiceSearch(context);
            }
        });
        // "Later" just closes the dialog without opening any link.
        builder.setNegativeButton(context.getString(R.string.google_recognition_not_exists_later), null);

        // Get alert dialog
        return builder.create();
    }

    /**
     * Method that start activity that opens the voice search download link
     * @param context - context of the activity
     */
    static void downloadVoiceSearch(Context context){
        // The link comes from a string resource, so changing the download target needs no code
        // change.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.google_recognition_voice_search_link))));
    }

    /**
     * Method that get the alertDialog that noty user of no internet conenction
     * @param context - the context
     * @return Alert dialog
     */
    public static AlertDialog getNoInternetConnectionAlertDialog(Context context){

        // Init Alert Dialog Builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Configure dialog
        builder.setIcon(R.mipmap.ic_no_wifi);
        builder.setTitle(context.getString(R.string.no_internet_connection_title));
        builder.setMessage(context.getString(R.string.no_internet_connection_body));
        // A null listener makes OK only close the dialog.
        builder.setPositiveButton(context.getString(R.string.general_ok), null);

        // Get alert dialog
        return builder.create();
    }

    /**
     * Method that get dialog for language configuration
     * @param context
     * @return Alret Dialog Builder
     */
    public static AlertDialog.Builder getLanguagesConfigurationAlertDialog(Context context){

        // Define resources
        Resources resources = context.getResources();

        // Init Alert Dialog Builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Configure dialog
        builder.setIcon(R.mipmap.ic_globe_purple);
        // This returns the builder instead of a dialog so the caller can add its own buttons
        // before create().
        builder.setTitle(resources.getString(R.string.recognize_from_list_select_language));
        builder.setMessage(resources.getString(R.string.languages_are_not_configured_body));
        // Because the dialog is not cancelable and this method adds no buttons, the caller must
        // add a button or the dialog cannot be closed.
        builder.setCancelable(false);

        // return select language alert dialog
        return builder;
    }

    /**
     * Method that return alertDialog that inform the user that not all languages are configured to the application
     * @param context
     * @return alert dialog
     */
    public static AlertDialog getLanuageNotConfiguredAlertDialog(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_warning_golden);
        builder.setTitle(context.getString(R.string.language_not_configured_title));
        builder.setMessage(context.getString(R.string.language_not_configured_body));
        // OK closes the dialog and takes no other action.
        builder.setPositiveButton(context.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                }
            }
        });

        // Return result
        return builder.create();
    }

    /**
     * Method that get alert dialog in order to get explaination about permission on run time
     * @param context
     * @return custom dialog
     */
    public static Dialog getPermissionExplainationAlertDialog(Context context, PermissionType permissionType){

        // Return dialog
        return new S2C_PermissionExpDialog(context).createCustomDialog();
    }
}
