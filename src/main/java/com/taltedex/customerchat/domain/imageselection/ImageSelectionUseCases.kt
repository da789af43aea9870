package com.taltedex.customerchat.domain.imageselection

import com.taltedex.customerchat.domain.imageselection.usecase.CacheGalleryImageUseCase
import com.taltedex.customerchat.domain.imageselection.usecase.GetCameraImageUriUseCase
import com.taltedex.customerchat.domain.imageselection.usecase.GetImageUriUseCase

/** The chat room's image selection: the camera's uri, the picked image's uri, the image as the chat's own file. */
class ImageSelectionUseCases(
    val getCameraImageUri: GetCameraImageUriUseCase,
    val getImageUri: GetImageUriUseCase,
    val cacheGalleryImage: CacheGalleryImageUseCase
)
