package com.taltedex.customerchat.data.image.datasource

import android.app.Application
import android.net.Uri
import java.io.InputStream

/** Reads the images other apps hand back (the gallery's content uris). */
class MediaStoreProvider(private val app: Application) {
    fun openImage(uri: Uri): InputStream? = app.contentResolver.openInputStream(uri)
}
