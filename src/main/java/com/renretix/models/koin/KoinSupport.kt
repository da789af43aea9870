package com.renretix.models.koin

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Koin's view models for Java activities and fragments.
 */
object KoinSupport {
    /**
     * The owner's view model of the class, created by Koin on first read and kept by the owner.
     */
    @JvmStatic
    fun <T : ViewModel> viewModel(owner: ViewModelStoreOwner, clazz: Class<T>): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { owner.getViewModel(clazz.kotlin) }
}
