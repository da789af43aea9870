/*
 * Wraps an upload failure, with its possibly null file message and error, into
 * UploadPhotoStatus.Error for the callback.
 */
package com.taltedex.customerchat.domain

import com.taltedex.customerchat.data.chat.common.model.FileMessage

internal class UploadImageErrorCallback(private val callBack: (UploadPhotoStatus) -> Unit) :
    (FileMessage?, Throwable) -> Unit {

    override fun invoke(message: FileMessage?, error: Throwable) {
        callBack.invoke(UploadPhotoStatus.Error(message, error))
    }
}
