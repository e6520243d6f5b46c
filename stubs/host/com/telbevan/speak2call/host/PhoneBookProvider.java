// Stand-in for the device's contacts provider (authority com.android.contacts): phone and email
// rows in an in-memory SQLite database, queried with the caller's own SQL; it holds no photos.
package com.telbevan.speak2call.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.FileNotFoundException;

/**
 * The phone book. Phone.CONTENT_URI and Email.CONTENT_URI each map to one table whose columns
 * carry the ContactsContract names, so raw selections such as "contact_id in('1','2')" run as
 * written.
 */
public class PhoneBookProvider extends ContentProvider {
    private static final String PHONES_TABLE = "phones";
    private static final String EMAILS_TABLE = "emails";
    private static final int PHONES = 1;
    private static final int EMAILS = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/emails", EMAILS);
    }

    private SQLiteOpenHelper helper;

    /**
     * Adds one phone row for a contact; a contact with several numbers gets several rows.
     */
    public static void addPhone(Context context, long contactId, String name, String number, int type,
                                int timesContacted, long lastTimeContacted) {
        ContentValues values = new ContentValues();
        values.put(Phone.CONTACT_ID, contactId);
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        values.put(Phone.TYPE, type);
        values.put(Phone.TIMES_CONTACTED, timesContacted);
        values.put(Phone.LAST_TIME_CONTACTED, lastTimeContacted);
        context.getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /**
     * Adds one email row for a contact.
     */
    public static void addEmail(Context context, long contactId, String address) {
        ContentValues values = new ContentValues();
        values.put(Email.CONTACT_ID, contactId);
        values.put(Email.ADDRESS, address);
        context.getContentResolver().insert(Email.CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + PHONES_TABLE + " ("
                        + Phone._ID + " INTEGER PRIMARY KEY, "
                        + Phone.CONTACT_ID + " INTEGER, "
                        + Phone.DISPLAY_NAME + " TEXT, "
                        + Phone.PHONETIC_NAME + " TEXT, "
                        + Phone.NUMBER + " TEXT, "
                        + Phone.TYPE + " INTEGER, "
                        + Phone.LABEL + " TEXT, "
                        + Phone.TIMES_CONTACTED + " INTEGER, "
                        + Phone.LAST_TIME_CONTACTED + " INTEGER, "
                        + Phone.PHOTO_ID + " INTEGER)");
                db.execSQL("CREATE TABLE " + EMAILS_TABLE + " ("
                        + Email._ID + " INTEGER PRIMARY KEY, "
                        + Email.CONTACT_ID + " INTEGER, "
                        + Email.ADDRESS + " TEXT, "
                        + Email.TYPE + " INTEGER, "
                        + Email.LABEL + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Runs SELECT on the uri's table with the caller's selection, arguments and order unchanged.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Adds a row to the uri's table and returns the row's uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertOrThrow(tableOf(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete is not supported");
    }

    /**
     * No contact has a photo, so every file, such as contacts/3/photo, is missing.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new FileNotFoundException("not found: " + uri);
    }

    private static String tableOf(Uri uri) {
        switch (MATCHER.match(uri)) {
            case PHONES:
                return PHONES_TABLE;
            case EMAILS:
                return EMAILS_TABLE;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }
}
