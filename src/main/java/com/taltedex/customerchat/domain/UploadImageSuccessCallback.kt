/*
 * Wraps a finished upload's file message into UploadPhotoStatus.Success and passes it to the given
 * callback.
 */
package com.taltedex.customerchat.domain

import com.taltedex.customerchat.data.chat.common.model.FileMessage

internal class UploadImageSuccessCallback(private val callBack: (UploadPhotoStatus) -> Unit) :
    (FileMessage) -> Unit {

    override fun invoke(fileMessage: FileMessage) {
        callBack.invoke(UploadPhotoStatus.Success(fileMessage))
    }
}
