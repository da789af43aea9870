package com.renretix.infosec.utils

import java.util.zip.ZipFile

/**
 * Zip probes of the diagnostics.
 */
internal class ZipUtils {

    /**
     * Whether an entry of the zip at [path] has a name matching [pattern]; false when the file is
     * missing or can't be read.
     */
    fun containsFileNameMatchingPattern(path: String, pattern: String): Boolean = try {
        val regex = Regex(pattern)
        ZipFile(path).use { zip -> zip.entries().asSequence().any { regex.matches(it.name) } }
    } catch (e: Exception) {
        false
    }
}
