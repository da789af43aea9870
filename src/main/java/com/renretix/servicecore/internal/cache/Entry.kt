package com.renretix.servicecore.internal.cache

import java.io.BufferedReader

/**
 * One stored response: the first line holds the time it was saved (epoch millis), the rest is
 * the body. The reader is read whole and closed.
 */
internal class Entry(reader: BufferedReader) {
    val savedAt: Long
    val body: String

    init {
        reader.use {
            savedAt = it.readLine()?.toLongOrNull() ?: 0L
            body = it.readText()
        }
    }

    companion object {
        fun format(savedAt: Long, body: String): String = "$savedAt\n$body"
    }
}
