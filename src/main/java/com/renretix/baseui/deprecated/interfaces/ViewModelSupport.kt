package com.renretix.baseui.deprecated.interfaces

import androidx.lifecycle.LifecycleOwner

/**
 * A host (screen) whose lifecycle the views it holds observe their view models with.
 */
interface ViewModelSupport {
    fun currentLifecycleOwner(): LifecycleOwner
}
