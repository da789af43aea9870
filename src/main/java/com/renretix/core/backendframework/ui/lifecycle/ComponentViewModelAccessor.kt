/*
 * Gives components a root and a child lifecycle owner, plus a LiveData helper that observes
 * against the child one.
 */
package com.renretix.core.backendframework.ui.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

interface ComponentViewModelAccessor {
    /**
     * Observers stop and are removed with childLifecycleOwner, not the root owner.
     */
    fun <T> LiveData<T>.viewObserve(onChange: (t: T) -> Unit) {
        observe(childLifecycleOwner, Observer { onChange.invoke(it) })
    }

    val rootLifecycleOwner: LifecycleOwner
    val childLifecycleOwner: LifecycleOwner
}
