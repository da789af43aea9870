package com.taltedex.customerchat.view.chatroom.navigator

import android.app.Activity
import androidx.fragment.app.Fragment

/** Opens the app that gives the chat an image: the camera, the gallery, or a chooser of both. */
interface ImageSelectionNavigator {
    fun openActivity(fragment: Fragment, type: ImageSelectionType)

    fun openActivity(activity: Activity, type: ImageSelectionType)
}
