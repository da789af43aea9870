package com.renretix.donation.extensions

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * A Group draws nothing itself, so a tap on any of its views goes to the listener.
 */
fun Group.setAllOnClickListener(listener: (View) -> Unit) {
    referencedIds.forEach { id -> rootView.findViewById<View>(id)?.setOnClickListener(listener) }
}
