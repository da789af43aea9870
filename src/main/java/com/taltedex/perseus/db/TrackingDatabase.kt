/*
 * Keeps each hit's JSON as one text row in a SQLite table, so hits survive until they are removed.
 * Rows are appended one at a time, read back all at once keyed by row id in ascending order, and
 * deleted by those same ids. A row added after a read is therefore untouched when only the ids
 * from that read are deleted.
 */
package com.taltedex.perseus.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Where Perseus keeps hits until they are sent: one row a hit, its JSON.
 */
class TrackingDatabase(val context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so the ascending id
        // order that hits() reads is the order of insertion.
        db.execSQL("CREATE TABLE $HITS ($ID INTEGER PRIMARY KEY AUTOINCREMENT, $HIT TEXT NOT NULL)")
    }

    /**
     * Does nothing, so raising VERSION keeps the existing table and its rows exactly as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun insertHit(hit: String) {
        writableDatabase.insert(HITS, null, ContentValues().apply { put(HIT, hit) })
    }

    /** The hits kept by their row id, oldest first. */
    fun hits(): Map<Long, String> =
        readableDatabase.query(HITS, arrayOf(ID, HIT), null, null, null, null, "$ID ASC").use { cursor ->
            LinkedHashMap<Long, String>().apply { while (cursor.moveToNext()) put(cursor.getLong(0), cursor.getString(1)) }
        }

    fun deleteHits(rows: Collection<Long>) {
        // Runs one delete per id; an id with no row deletes nothing, and an empty collection
        // issues no statement.
        rows.forEach { writableDatabase.delete(HITS, "$ID = ?", arrayOf(it.toString())) }
    }

    private companion object {
        const val NAME = "perseus_tracking.db"
        const val VERSION = 1
        const val HITS = "hits"
        const val ID = "id"
        const val HIT = "hit"
    }
}
