package com.renretix.core.backendframework.ui.lifecycle

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.components.mvvm.ViewModelAccessor

/**
 * Drives a ViewLifeCycleOwner from the attach state of the given view: started when the view is
 * attached and stopped on detach.
 */
internal class ViewLifeCycleOwnerAccessor(view: View) : ViewModelAccessor {
    private val viewLifecycleOwner: ViewLifeCycleOwner = ViewLifeCycleOwner()
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    init {
        // An already attached view starts the owner at once; otherwise starting waits for the
        // first attach, and the first detach after it stops the owner.
        if (ViewCompat.isAttachedToWindow(view)) {
            viewLifecycleOwner.start()
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(changedView: View) {
                    viewLifecycleOwner.start()
                }

                override fun onViewDetachedFromWindow(changedView: View) {
                    // The listener removes itself here, so it starts and stops the owner at most once.
                    view.removeOnAttachStateChangeListener(this)
                    viewLifecycleOwner.stop()
                }
            })
        }

        // A detached view stops the owner right away; an attached one stops on its first detach,
        // through a listener that then removes itself.
        if (!ViewCompat.isAttachedToWindow(view)) {
            viewLifecycleOwner.stop()
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                }

                override fun onViewDetachedFromWindow(changedView: View) {
                    view.removeOnAttachStateChangeListener(this)
                    viewLifecycleOwner.stop()
                }
            })
        }
    }
}
