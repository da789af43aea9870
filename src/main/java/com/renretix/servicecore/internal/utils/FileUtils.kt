/*
 * Wraps single file and URI calls so callers reach them through one instance; none of them catch
 * exceptions.
 */
package com.renretix.servicecore.internal.utils

import android.net.Uri
import com.renretix.servicecore.internal.cache.Entry
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FilenameFilter
import java.io.InputStreamReader

internal class FileUtils {

    fun parse(url: String): Uri? = Uri.parse(url)

    /**
     * createTempFile adds a random number and the default .tmp suffix, and throws if the prefix is
     * shorter than three characters.
     */
    fun create(filename: String, cacheDir: File): File = File.createTempFile(filename, null, cacheDir)

    fun readBytes(file: File): ByteArray = file.readBytes()

    /**
     * Returns null when dir is not a directory or cannot be read.
     */
    fun listFiles(dir: File, filename: String): Array<File>? =
        dir.listFiles(FilenameFilter { _, name -> name.startsWith(filename) })

    fun write(file: File, text: String) = file.writeText(text)

    fun readEntry(file: File): Entry {
        return Entry(BufferedReader(InputStreamReader(FileInputStream(file))))
    }

}
