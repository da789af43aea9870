/*
 * The two ways sending an image can end. ChatViewModel tells them apart to either show the sent
 * image or show an error.
 */
package com.taltedex.customerchat.domain

import com.taltedex.customerchat.data.chat.common.model.FileMessage

/** How sending an image ended. */
sealed class UploadPhotoStatus {
    data class Success(val message: FileMessage) : UploadPhotoStatus()
    /**
     * message is null when the failure came before any message existed, for example when
     * UploadImageUseCase could not make a file.
     */
    data class Error(val message: FileMessage?, val error: Throwable) : UploadPhotoStatus()
}
