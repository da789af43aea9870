/*
 * Turns a picked image's uri into the chat's own file, asks the chat repository to send that file,
 * and reports the result through one callback. On success it also records an image-sent event for
 * the channel.
 */
package com.taltedex.customerchat.domain

import android.net.Uri
import com.taltedex.customerchat.data.chat.common.ChatRepository
import com.taltedex.customerchat.domain.imageselection.usecase.CacheGalleryImageUseCase
import com.taltedex.customerchat.data.event.EventHandler
import java.io.FileNotFoundException

/** Sends a picked image to the open chat, from the chat's own copy of it. */
class UploadImageUseCase(
    private val chatRepository: ChatRepository,
    private val cacheGalleryImage: CacheGalleryImageUseCase,
    private val eventHandler: EventHandler
) {
    operator fun invoke(uri: Uri, channelId: String?, callBack: (UploadPhotoStatus) -> Unit) {
        // If no file can be made (the uri is neither the camera's file nor readable), the callback
        // gets an Error with no message and a FileNotFoundException naming the uri. Nothing is
        // sent.
        val file = cacheGalleryImage(uri) ?: return callBack(UploadPhotoStatus.Error(null, FileNotFoundException(uri.toString())))
        // Only the success wrapper sends IMAGE_SENT, and it does so before passing the status on.
        // The error wrapper gets the caller's callback as it is, with no event.
        chatRepository.sendImage(file, UploadImageSuccessCallback { status ->
            eventHandler.send(EventHandler.Event.IMAGE_SENT, channelId)
            callBack(status)
        }, UploadImageErrorCallback(callBack))
    }
}
