/*
 * Resolves CVVRequestViewModel through Koin's ViewModel support on the given owner, as a
 * zero-argument function whose result is typed only as ViewModel.
 */
package com.renretix.fintech_checkout.delivery.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves CVVRequestViewModel for the given ViewModelStoreOwner.
class CvvViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The instance is kept in the owner's ViewModelStore, so repeated invokes on one owner
        // return the same view model until that store is cleared; callers must cast the result.
        return owner.getViewModel(
            clazz = CVVRequestViewModel::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
