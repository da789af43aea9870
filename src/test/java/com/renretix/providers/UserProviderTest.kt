/*
 * Reaches the app's users content provider the way another app would: through
 * context.contentResolver and the authority read from content_provider_authority.
 * DeviceStartRunner with RenreTix as the application creates the app and its providers as the
 * device does, and tearDown stops PeyaGlobalContext and Koin that this startup leaves running. One
 * test covers the collection URI (insert, query, type, delete all), the other the per-row URI
 * built from an inserted row's id.
 */
package com.renretix.providers

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.RenreTix
import com.renretix.di.context.PeyaGlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The migration provider as a sibling brand app reaches it while the app runs (RenreTix started, its providers
 * created as the device creates them): through the ContentResolver, by the authority the manifest registers.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class UserProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val authority = context.getString(R.string.content_provider_authority)
    /**
     * Collection URI; appending a row id to it gives that row's item URI.
     */
    private val users = Uri.parse("content://$authority/users")

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun storedUserIsSharedThroughTheResolverAndConsumedOnce() {
        val resolver = context.contentResolver
        // insert answers the new row's URI, and the first row gets id 1 because each test starts
        // with an empty store.
        val row = resolver.insert(users, ContentValues().apply {
            put("email", "ana@example.com")
            // The value is stored and read back exactly as given, with no change on the way.
            put("pass_encrypt", "c2VjcmV0")
        })!!
        assertEquals(Uri.withAppendedPath(users, "1"), row)

        resolver.query(users, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("ana@example.com", it.getString(it.getColumnIndexOrThrow("email")))
            assertEquals("c2VjcmV0", it.getString(it.getColumnIndexOrThrow("pass_encrypt")))
        }
        // The collection URI answers a dir type; a single row answers an item type with the same
        // suffix.
        assertEquals("vnd.android.cursor.dir/" + context.getString(R.string.content_provider_cursor_type), resolver.getType(users))

        // The reading app deletes the rows once it has read them.
        assertEquals(1, resolver.delete(users, null, null))
        resolver.query(users, null, null, null, null)!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun oneUserIsReadUpdatedAndDeletedByItsId() {
        val resolver = context.contentResolver
        resolver.insert(users, ContentValues().apply { put("email", "ana@example.com") })
        // The returned URI already ends in the new row's id, so it addresses only this row.
        val second = resolver.insert(users, ContentValues().apply { put("email", "bob@example.com") })!!

        assertEquals("vnd.android.cursor.item/" + context.getString(R.string.content_provider_cursor_type), resolver.getType(second))
        resolver.query(second, null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("bob@example.com", it.getString(it.getColumnIndexOrThrow("email")))
        }
        // update and delete by id each touch one row; afterwards only the first inserted row
        // remains.
        assertEquals(1, resolver.update(second, ContentValues().apply { put("fb_token_encrypt", "tok") }, null, null))
        assertEquals(1, resolver.delete(second, null, null))
        resolver.query(users, null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("ana@example.com", it.getString(it.getColumnIndexOrThrow("email")))
        }
    }
}
