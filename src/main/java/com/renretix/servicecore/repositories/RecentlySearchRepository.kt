/*
 * Stores and reads the user's recent searches in the RecentlySearchText table with raw SQL on the
 * Room database's writable connection. Reads turn each row into an item with toRecentlySearch and
 * call their callback directly, on the calling thread, before they return. Writes build their row
 * with toValues and report nothing. insertData writes the new row id back into the item, and
 * updateData and deleteData find the row by that uid, so an item needs an insert or a read before
 * either of them.
 */
package com.renretix.servicecore.repositories

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.renretix.models.models.db.RecentlySearchText
import com.renretix.servicecore.internal.dao.AppDatabase
import java.util.Date

/**
 * The texts the user searched, kept in the app database's RecentlySearchText table per user and
 * vertical. Each call answers its callback once the table has been read or written.
 */
class RecentlySearchRepository(private val appDatabase: AppDatabase) {

    /**
     * The getter asks the open helper for the connection on every use instead of keeping it in a
     * field.
     */
    private val database get() = appDatabase.openHelper.writableDatabase

    /** The user's searches in the vertical, most recent first. */
    fun getItems(userId: Long, vertical: String?, callback: (List<RecentlySearchText>) -> Unit) {
        // A null vertical is matched as the empty string. It therefore finds only rows stored with
        // an empty vertical, because SQL equality never matches a NULL column.
        val items = database.query(
            "SELECT * FROM RecentlySearchText WHERE userId = ? AND vertical = ? ORDER BY updatedDate DESC",
            arrayOf<Any?>(userId, vertical.orEmpty())
        ).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.toRecentlySearch() else null }.toList() }
        // Called once, even when there are no rows, in which case it gets an empty list.
        callback(items)
    }

    /** The user's stored search with this text, whatever its vertical, or null. */
    fun getItemByText(text: String?, userId: Long, callback: (RecentlySearchText?) -> Unit) {
        // The query has no ORDER BY, so when several rows share the text and user, it does not fix
        // which one LIMIT 1 returns.
        val item = database.query(
            "SELECT * FROM RecentlySearchText WHERE text = ? AND userId = ? LIMIT 1",
            arrayOf<Any?>(text.orEmpty(), userId)
        ).use { cursor -> if (cursor.moveToFirst()) cursor.toRecentlySearch() else null }
        callback(item)
    }

    fun insertData(item: RecentlySearchText) {
        // CONFLICT_REPLACE replaces any row that clashes on a key. The row id the insert returns
        // becomes the item's uid, which updateData and deleteData match on later.
        item.uid = database.insert("RecentlySearchText", SQLiteDatabase.CONFLICT_REPLACE, item.toValues())
    }

    fun updateData(item: RecentlySearchText) {
        // Only the row whose uid equals the item's uid is rewritten. An item still at uid 0 is not
        // found unless some row has uid 0.
        database.update("RecentlySearchText", SQLiteDatabase.CONFLICT_REPLACE, item.toValues(), "uid = ?", arrayOf<Any?>(item.uid))
    }

    fun deleteData(item: RecentlySearchText) {
        // As in updateData, the row is found by uid alone, with no check on user or vertical.
        database.delete("RecentlySearchText", "uid = ?", arrayOf<Any?>(item.uid))
    }

    private fun RecentlySearchText.toValues() = ContentValues().apply {
        // A uid of 0 counts as not yet stored, so the column is left out of the values and the
        // insert supplies the id.
        if (uid != 0L) put("uid", uid)
        put("text", text)
        // The date is stored as epoch milliseconds, or NULL when the item has none.
        // toRecentlySearch reads it back the same way.
        put("updatedDate", updatedDate?.time)
        put("userId", userId)
        // The vertical is stored as given, including null, which getItems never matches because it
        // looks for the empty string.
        put("vertical", vertical)
    }

    private fun Cursor.toRecentlySearch(): RecentlySearchText {
        // A NULL column gives a null date. Any other value is read as milliseconds and wrapped in
        // a Date.
        val date = getColumnIndexOrThrow("updatedDate").let { if (isNull(it)) null else Date(getLong(it)) }
        // The constructor does not take the uid, so it is set on the built item from the row's uid
        // column.
        return RecentlySearchText(
            getString(getColumnIndexOrThrow("text")),
            date,
            getLong(getColumnIndexOrThrow("userId")),
            getString(getColumnIndexOrThrow("vertical"))
        ).also { it.uid = getLong(getColumnIndexOrThrow("uid")) }
    }
}
