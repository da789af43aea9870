/*
 * Reads the whole stream as text, logging and returning null on failure; finally closes the stream
 * either way.
 */
package com.renretix.commons.util.extensions

import android.util.Log
import java.io.InputStream

fun InputStream.convertToString(): String? {
    return try {
        this.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        Log.e("InputStreamError", e.message)
        null
    } finally {
        this.close()
    }
}
