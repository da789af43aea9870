package com.taltedex.customerchat.data.image

import android.net.Uri
import com.taltedex.customerchat.data.image.datasource.ImageFileProvider
import com.taltedex.customerchat.data.image.datasource.MediaStoreProvider
import java.io.File

/** The images the customer picks for the chat, as files of its own: a camera photo's file, a gallery image copied. */
class CameraImageRepository(
    private val mediaStoreProvider: MediaStoreProvider,
    private val imageFileProvider: ImageFileProvider
) {
    /** The uri the camera was last given to write its photo to. */
    var cameraImageUri: Uri? = null
        private set

    /** The uri the camera writes the next photo to. */
    fun newCameraImageUri(): Uri = imageFileProvider.uriFor(imageFileProvider.newImageFile()).also { cameraImageUri = it }

    /** The chat's own file of an image: the file behind a camera photo's uri, or a copy of a gallery image. */
    fun fileOf(uri: Uri): File? = imageFileProvider.fileFor(uri) ?: mediaStoreProvider.openImage(uri)?.use { input ->
        imageFileProvider.newImageFile().also { file -> file.outputStream().use { input.copyTo(it) } }
    }
}
