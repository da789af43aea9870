package com.renretix.infosec.utils

import java.io.File

/**
 * File-system probes of the diagnostics.
 */
internal class FileUtils {

    fun exists(path: String): Boolean = File(path).exists()

    fun canWrite(path: String): Boolean = File(path).canWrite()
}
