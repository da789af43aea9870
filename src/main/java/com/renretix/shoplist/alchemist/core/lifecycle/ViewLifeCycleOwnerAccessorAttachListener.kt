/*
 * Acts as a one-shot listener: on the first attach of target to a window it unregisters itself,
 * then starts the accessor's view lifecycle owner; detach does nothing.
 */
package com.renretix.shoplist.alchemist.core.lifecycle

import android.view.View

class ViewLifeCycleOwnerAccessorAttachListener(
    private val target: View,
    private val accessor: ViewLifeCycleOwnerAccessor,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removed before starting, so later re-attaches do not start the owner again.
        target.removeOnAttachStateChangeListener(this)
        accessor.viewLifecycleOwner.start()
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
