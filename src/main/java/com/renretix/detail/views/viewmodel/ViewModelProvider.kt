package com.renretix.detail.views.viewmodel

import androidx.lifecycle.LifecycleOwner

/**
 * A view that is handed its view model and the lifecycle to observe it with.
 */
interface ViewModelProvider<VM> {
    fun setViewModel(viewModel: VM, lifecycleOwner: LifecycleOwner)
}
