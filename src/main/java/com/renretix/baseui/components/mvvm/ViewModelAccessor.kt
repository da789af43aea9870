package com.renretix.baseui.components.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A screen or a view that gets view models, and observes them, through a lifecycle owner.
 */
interface ViewModelAccessor {
    val lifecycleOwner: LifecycleOwner

    /** Observes the live data for as long as the accessor's lifecycle owner lives. */
    fun <T> LiveData<T>.observe(onChange: (T) -> Unit) {
        observe(lifecycleOwner, Observer { onChange(it) })
    }
}
