/*
 * Gives deferred access to the LinkPasswordAccountViewModel through Koin's getViewModel for a
 * ViewModelStoreOwner.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.password

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Obtains the [LinkPasswordAccountViewModel] bound to the given owner. */
class LinkPasswordAccountViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val additionalParams: ParametersDefinition?
) : Function0<LinkPasswordAccountViewModel> {
    /**
     * Koin keeps the ViewModel in the owner's ViewModelStore, so repeated calls on the same owner
     * return one instance until that store is cleared.
     */
    override fun invoke(): LinkPasswordAccountViewModel =
        owner.getViewModel(LinkPasswordAccountViewModel::class, qualifier, additionalParams)
}
