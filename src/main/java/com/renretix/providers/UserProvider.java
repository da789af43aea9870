/*
 * Exposes one SQLite table of user rows (id, email and two encrypted text columns) through
 * Android's content-provider interface. onCreate must run before anything else: it builds the
 * authority and base URI from string resources, registers two URI patterns on the shared static
 * matcher, and opens the writable database through the nested helper. delete, update and query
 * match the incoming URI against those patterns, and narrow to one row by the id path segment for
 * the "users/#" form. After a write, observers of the URI are notified, which reaches cursors
 * registered in query; a failed insert is reported through the injected report handler and returns
 * null.
 */
package com.renretix.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.logger.businesslogic.report.ReportHandlerInterface;

import java.util.HashMap;

@Instrumented
public class UserProvider extends ContentProvider {

    /**
     * Opened once in onCreate and used by every operation; it stays null until onCreate has run.
     */
    private SQLiteDatabase db;

    //---for database use---
    static String authority = "";
    static Uri contentUri;

    static final int userUri = 1;
    static final int userUriMulti = 2;

    /**
     * Static and empty until onCreate registers both patterns, so match returns NO_MATCH for every
     * URI before that.
     */
    static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static String baseUriString = "";

    /**
     * Deletes the rows matching the selection, or a single row when the URI carries an id
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case userUri:
                count = db.delete("users", selection, selectionArgs);
                break;

            case userUriMulti:
                // For users/7 with selection "email = ?" the clause becomes "id = 7 AND(email =
                // ?)", and selectionArgs still binds only the caller's placeholders.
                count = db.delete("users", "id" +
                                " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND(" +
                                        selection + ')' : ""), selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The notification goes to the URI as given, even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Returns the MIME type for the whole users table or for a single user row
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case userUri:
                //---get all users---
                return "vnd.android.cursor.dir/"
                        + getContext().getString(R.string.content_provider_cursor_type);
            case userUriMulti:
                //---get a particular user---
                return "vnd.android.cursor.item/"
                        + getContext().getString(R.string.content_provider_cursor_type);
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The URI is not matched here, so any URI writes into users; SQLiteDatabase.insert returns
        // -1 on failure, which takes the else branch.
        long rowID = db.insert("users", "", values);
        if (rowID >= 0) {
            Uri uID = ContentUris.withAppendedId(contentUri, rowID);
            getContext().getContentResolver().notifyChange(uID, null);

            return uID;
        } else {
            // The email labels the report, with fixed text as the fallback when the values carry
            // no email.
            String user = values.getAsString("email") != null ? values.getAsString("email") : "email value";

            PeyaKoinJavaComponent.get(ReportHandlerInterface.class).logExceptionHandler(user, (new SQLException(
                    "Failed to add a record into " + uri)));
            return null;
        }
    }

    /**
     * Resolves the authority, registers the URI patterns and opens the database
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();

        // delete, update, getType and query all depend on the matcher, contentUri and db that are
        // filled in only from here on.
        authority = context.getString(R.string.content_provider_authority);
        baseUriString = "content://" + authority + "/users";
        contentUri = Uri.parse(baseUriString);

        UriMatcher uriMatcher = UserProvider.uriMatcher;
        uriMatcher.addURI(authority, "users", userUri);
        uriMatcher.addURI(authority, "users/#", userUriMulti);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // The first open runs the helper's onCreate or onUpgrade as needed; success is then
        // reported as db being non-null.
        db = dbHelper.getWritableDatabase();
        return (db != null);
    }

    private static HashMap<String, String> USERS_PROJECTION_MAP;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables("users");
        // Strict mode makes the builder check the caller's selection before it runs the query.
        sqLiteQueryBuilder.setStrict(true);
        // Unlike delete and update, a URI that matches neither pattern is not rejected here; the
        // query then runs over the whole table.
        switch (uriMatcher.match(uri)) {
            case userUri:
                sqLiteQueryBuilder.setProjectionMap(USERS_PROJECTION_MAP);
                break;

            case userUriMulti:
                // adds the user ID to the original query
                sqLiteQueryBuilder.appendWhere("id" + "=" + uri.getPathSegments().get(1));
                break;

        }

        if (TextUtils.isEmpty(sortOrder)) {

            // With no order given, rows come back sorted by email in ascending order.
            sortOrder = "email";
        }

        Cursor c = sqLiteQueryBuilder.query(
                db, projection, selection, selectionArgs,
                null, null, sortOrder);

        // Later notifyChange calls on this URI, from insert, delete or update, mark the returned
        // cursor as changed.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Update a row based on the selection array
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case userUri:
                count = db.update("users", values, selection, selectionArgs);
                break;

            case userUriMulti:
                // Builds the clause the same way as delete, with a space before the parenthesis.
                count = db.update("users", values, "id" +
                                " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" +
                                        selection + ')' : ""), selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String NAME = "Clickdelivery";
        /**
         * When this number rises above the stored version, onUpgrade runs on the next open.
         */
        private static final int SCHEMA_VERSION = 1;

        DatabaseHelper(Context context) {
            super(context, NAME, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id INTEGER PRIMARY KEY aliases SQLite's rowid, so the value insert returns is the
            // same id that the users/# URIs filter on.
            db.execSQL(" CREATE TABLE users (id INTEGER PRIMARY KEY, " +
                    " email TEXT, " +
                    " fb_token_encrypt TEXT, pass_encrypt TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // An upgrade drops the table and creates it empty, so every stored user row is lost.
            db.execSQL("DROP TABLE IF EXISTS users");
            onCreate(db);
        }
    }

}
