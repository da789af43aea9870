package com.renretix.baseui.components.mvvm

import androidx.lifecycle.LifecycleOwner

/**
 * A screen or a view that gets view models, and observes them, through a lifecycle owner.
 */
interface ViewModelAccessor {
    val lifecycleOwner: LifecycleOwner
}
