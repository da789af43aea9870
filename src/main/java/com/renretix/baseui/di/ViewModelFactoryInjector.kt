package com.renretix.baseui.di

import androidx.lifecycle.ViewModel

/**
 * Gives a view model built by a screen its injected members (CustomViewModelFactory also builds them).
 */
interface ViewModelFactoryInjector {
    fun inject(viewModel: ViewModel?)
}
