package com.taltedex.customerchat.data.image.datasource

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

/**
 * The chat's image files, in the app's own pictures folder, which the app's FileProvider (authority: package name +
 * ".broadcastreceiver") shares, so the camera app can write a photo there.
 */
class ImageFileProvider(private val context: Context) {

    fun newImageFile(): File {
        val folder = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, FOLDER)
        folder.mkdirs()
        return File(folder, "IMG_${System.currentTimeMillis()}.jpg")
    }

    fun uriFor(file: File): Uri = FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)

    /** The file behind one of this provider's uris, or null for another's. */
    fun fileFor(uri: Uri): File? {
        val folder = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, FOLDER)
        return uri.lastPathSegment?.let { File(folder, it) }?.takeIf { uriFor(it) == uri }
    }

    private companion object {
        const val FOLDER = "customer_chat"
        const val AUTHORITY_SUFFIX = ".broadcastreceiver"
    }
}
