package com.taltedex.customerchat.domain.imageselection.usecase

import android.net.Uri
import com.taltedex.customerchat.data.image.CameraImageRepository
import java.io.File

/** A gallery image copied into the chat's own files, to be sent from there; null when it can't be read. */
class CacheGalleryImageUseCase(private val repository: CameraImageRepository) {
    operator fun invoke(uri: Uri): File? = repository.fileOf(uri)
}
