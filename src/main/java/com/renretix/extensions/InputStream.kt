/*
 * Reads the whole stream as text, logging any failure; the stream is closed either way.
 */
package com.renretix.extensions

import android.util.Log
import java.io.IOException
import java.io.InputStream

/**
 * Extension function to convert the InputStream to String
 */
@Throws(IOException::class)
fun InputStream.convertToString() =
        try {
            this.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Log.e("InputStreamError", e.message)
            // Callers get null instead of the exception.
            null
        } finally {
            close()
        }
