package com.renretix.shoplist.alchemist.core.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A component's two lifecycles: its screen's (root) and its own view's (child), which its
 * observers follow.
 */
interface ComponentViewModelAccessor {
    val rootLifecycleOwner: LifecycleOwner
    val childLifecycleOwner: LifecycleOwner

    fun <T> LiveData<T>.viewObserve(onChange: (t: T) -> Unit) {
        observe(childLifecycleOwner, Observer { onChange(it) })
    }
}
