/*
 * Acts as the one-shot detach counterpart: attach is ignored, and on the first detach it
 * unregisters itself before stopping the accessor's view lifecycle owner.
 */
package com.renretix.shoplist.alchemist.core.lifecycle

import android.view.View

class ViewLifeCycleOwnerAccessorDetachListener(
    private val target: View,
    private val accessor: ViewLifeCycleOwnerAccessor,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        target.removeOnAttachStateChangeListener(this)
        accessor.viewLifecycleOwner.stop()
    }
}
