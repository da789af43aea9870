package com.taltedex.customerchat.domain.imageselection.usecase

import android.content.Intent
import android.net.Uri
import com.taltedex.customerchat.data.image.CameraImageRepository

/**
 * The image a picker answered with: the gallery's uri in the result, else (the camera answers with none) the uri the
 * camera was given.
 */
class GetImageUriUseCase(private val repository: CameraImageRepository) {
    operator fun invoke(result: Intent?): Uri? = result?.data ?: repository.cameraImageUri
}
