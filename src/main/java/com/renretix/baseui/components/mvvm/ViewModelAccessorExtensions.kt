package com.renretix.baseui.components.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * The view model from Koin, kept in the accessor's lifecycle owner (which must be a ViewModelStoreOwner), so the
 * views of one screen share it. Resolved on first use.
 */
inline fun <reified VM : ViewModel> ViewModelAccessor.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val owner = lifecycleOwner
    require(owner is ViewModelStoreOwner) { "This LifeCycleOwner is not a ViewModelStoreOwner" }
    owner.getViewModel<VM>(qualifier, parameters)
}
