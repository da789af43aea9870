/*
 * Supplies the CorporateEmailWebViewModel on demand through Koin's getViewModel. It is scoped to
 * the given ViewModelStoreOwner, so repeated calls share the owner's instance.
 */
package com.renretix.wallet.delivery.corporate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CorporateEmailWebViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> ViewModel {
    /**
     * Narrows the declared ViewModel return to the concrete type.
     */
    override fun invoke(): CorporateEmailWebViewModel = owner.getViewModel(CorporateEmailWebViewModel::class, qualifier, parameters)
}
