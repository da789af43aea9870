/*
 * Saves and loads single objects as Java-serialized files in app-private storage, holding the
 * Context only through a weak reference. Each call opens and closes its own streams, and failures
 * are printed rather than thrown, so callers just see null or no write.
 */
package com.renretix.models.location.datasources

import android.content.Context
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.ref.WeakReference

class LocalPersistence(context: Context) {

    private val context: WeakReference<Context?> = WeakReference(context)

    fun <T> readObjectFromFile(filename: String?): T? {
        // Once the context has been collected, no file is touched and null comes back.
        val fileObject = context.get() ?: return null
        var inputStream: ObjectInputStream? = null
        var result: T? = null

        try {
            val fileInput = fileObject.openFileInput(filename)
            // If reading the stream header fails, the raw file stream is closed here, because
            // inputStream is still null and the finally block would skip it.
            inputStream = try {
                ObjectInputStream(fileInput)
            } catch (e: IOException) {
                fileInput.close()
                throw e
            }
            result = inputStream.readObject() as T
        } catch (_: FileNotFoundException) {
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (_: IOException) {
            }
        }
        return result
    }

    fun <T> writeObjectToFile(objectToWrite: T, filename: String?) {
        val fileObject = context.get() ?: return
        var objectOutputStream: ObjectOutputStream? = null

        try {
            val outputStream = fileObject.openFileOutput(filename, Context.MODE_PRIVATE)
            // Same early close as in reading: until this assignment succeeds, the finally block
            // has no stream to close.
            objectOutputStream = try {
                ObjectOutputStream(outputStream)
            } catch (e: IOException) {
                outputStream.close()
                throw e
            }
            objectOutputStream.writeObject(objectToWrite)
            // Forces bytes already handed to the file descriptor out to storage before the streams
            // are closed.
            outputStream.fd.sync()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closing the object stream also closes the file stream it wraps.
                objectOutputStream?.close()
            } catch (_: IOException) {
            }
        }
    }
}
