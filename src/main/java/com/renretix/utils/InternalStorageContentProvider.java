/*
 * Only openFile does real work. Whatever Uri it gets, it opens the same file in the caller's mode
 * and creates the file if it is missing. getType answers JPEG for every Uri. query and insert
 * return null, and delete and update report zero rows.
 */
package com.renretix.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera a file in the app's internal storage to write the user's photo into, for when
 * external storage is not mounted: CONTENT_URI opens "temp_photo.jpg" in the app's files folder.
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * openFile ignores this Uri's path, so any Uri under this authority reaches the same photo
     * file.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.renretix.utils.internalstorage/");

    private static final String TEMP_PHOTO_FILE = "temp_photo.jpg";

    @Override
    public boolean onCreate() {
        // There is nothing to prepare; returning true reports that the provider loaded.
        return true;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // The file lives in the app's private files folder under one fixed name, so each new photo
        // overwrites the last.
        File file = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE);
        // MODE_CREATE is added so a write mode works before the file exists. parseMode turns "r",
        // "w" or "rw" into flags and throws IllegalArgumentException on an unknown mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return "image/jpeg";
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
