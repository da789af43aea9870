package com.taltedex.customerchat.view.chatroom.navigator

import android.net.Uri

/** Where the chat's image comes from; the camera writes its photo to photoUri. */
sealed class ImageSelectionType {
    class CAMERA(val photoUri: Uri) : ImageSelectionType()
    object GALLERY : ImageSelectionType()
    class CHOOSER(val camera: CAMERA) : ImageSelectionType()
}
