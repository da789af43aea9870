package com.renretix.servicecore.internal.providers.impl

/**
 * The file type appended to an image name that has none.
 */
enum class ImageUrlExtension(private val suffix: String) {
    JPG(".jpg");

    fun getSuffix(): String = suffix
}
