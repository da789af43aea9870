/*
 * Gives the camera a fresh file's uri to write to. The repository remembers it for when the camera
 * answers with no uri.
 */
package com.taltedex.customerchat.domain.imageselection.usecase

import android.net.Uri
import com.taltedex.customerchat.data.image.CameraImageRepository

class GetCameraImageUriUseCase(private val repository: CameraImageRepository) {
    operator fun invoke(): Uri = repository.newCameraImageUri()
}
