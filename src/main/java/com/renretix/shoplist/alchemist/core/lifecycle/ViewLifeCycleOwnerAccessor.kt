package com.renretix.shoplist.alchemist.core.lifecycle

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner

/**
 * Gives a component's view its own lifecycle: started now if the view is already in a window, else
 * once it is attached, and stopped when it is detached.
 */
class ViewLifeCycleOwnerAccessor(view: View) {

    val viewLifecycleOwner = ViewLifeCycleOwner()

    val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    init {
        if (ViewCompat.isAttachedToWindow(view)) {
            viewLifecycleOwner.start()
        } else {
            view.addOnAttachStateChangeListener(ViewLifeCycleOwnerAccessorAttachListener(view, this))
        }
        view.addOnAttachStateChangeListener(ViewLifeCycleOwnerAccessorDetachListener(view, this))
    }
}
