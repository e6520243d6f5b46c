package com.telbevan.speak2call.bal.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.telbevan.speak2call.bal.enums.PermissionType;
import com.telbevan.speak2call.bal.logic.Speak2Call_Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports which runtime permissions in a group have not been granted yet.
 */
public class Speak2Call_PermissionUtil {

    // Static Type
    private static List _audioPermissions;
    /**
     * Holds the call-feature permissions built by get_CallPermissions.
     */
    private static List _callPermissions;

    /**
     * Checks against the application context, so the result does not depend on which activity
     * asks.
     */
    private static boolean IsPermitted(String permission) {

        return (ContextCompat.checkSelfPermission(Speak2Call_Application.getS2CApplication(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Method that return all the not confirmed permissions
     * @param permissionType type of permission to get
     * @return requested permissions
     */
    public static String[] getNotConfirmedPermissions(PermissionType permissionType) {

        // Define result
        List result = new ArrayList<String>();
        // Only CallPermissions and AudioPermissions assign a list here, and the loop below needs
        // it to be non-null.
        List permissions = null;

        // Check which permissions type request
        switch (permissionType){

            case CallPermissions:
                permissions = get_CallPermissions();
                break;

            case AudioPermissions:
                permissions = get_AudioPermissions();
                break;
        }

        // Loop all permissions
        for (String permission : (List<String>)permissions){

            // Check if not conenfirmed
            if (!IsPermitted(permission)){
                // Keeps the order of the permission list. If everything is granted, the result is
                // an empty array.
                result.add(permission);
            }
        }

        // Return result
        return (String[]) result.toArray(new String[result.size()]);
    }

    //region Permissions

    /**
     * Getter
     * @return permissions for audio
     */
    private static List get_AudioPermissions() {
        // Check is null
        if(_audioPermissions == null){

            // Add permissions
            _audioPermissions = new ArrayList<String>();
            // Built lazily on first use and then reused across calls.
            _audioPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        // Return result
        return _audioPermissions;
    }

    /**
     * Getter
     * @return permissions list for call feature
     */
    private static List get_CallPermissions() {

        // Check is null
        if(_callPermissions == null){

            // Add permissions
            _callPermissions = new ArrayList<String>();
            // Contacts, calling and phone state all have to be granted for the call feature.
            _callPermissions.add(Manifest.permission.READ_CONTACTS);
            _callPermissions.add(Manifest.permission.CALL_PHONE);
            _callPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        return _callPermissions;
    }

    //endregion
}
