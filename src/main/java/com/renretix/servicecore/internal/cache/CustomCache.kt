package com.renretix.servicecore.internal.cache

import com.renretix.servicecore.internal.utils.FileUtils
import java.io.File
import java.security.MessageDigest

/**
 * Response bodies kept as files in [cacheDir], one per key. A key is hashed into the file name
 * prefix, so any text can be a key.
 */
class CustomCache internal constructor(
    private val cacheDir: File,
    private val fileUtils: FileUtils
) {

    private fun prefix(key: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        return PREFIX + digest.joinToString("") { "%02x".format(it) } + "_"
    }

    private fun files(key: String): Array<File> = fileUtils.listFiles(cacheDir, prefix(key)) ?: emptyArray()

    /**
     * Replaces what is stored under [key].
     */
    @Synchronized
    fun put(key: String, body: String, now: Long = System.currentTimeMillis()) {
        cacheDir.mkdirs()
        files(key).forEach { it.delete() }
        fileUtils.write(fileUtils.create(prefix(key), cacheDir), Entry.format(now, body))
    }

    /**
     * The body stored under [key], or null when there is none or it is older than [maxAgeSeconds]
     * (0 means it never expires).
     */
    @Synchronized
    fun get(key: String, maxAgeSeconds: Int = 0, now: Long = System.currentTimeMillis()): String? {
        val file = files(key).maxByOrNull { it.lastModified() } ?: return null
        val entry = fileUtils.readEntry(file)
        if (maxAgeSeconds > 0 && now - entry.savedAt > maxAgeSeconds * 1000L) return null
        return entry.body
    }

    @Synchronized
    fun deleteIfExists(key: String) {
        files(key).forEach { it.delete() }
    }

    companion object {
        private const val PREFIX = "pyc"
    }
}
