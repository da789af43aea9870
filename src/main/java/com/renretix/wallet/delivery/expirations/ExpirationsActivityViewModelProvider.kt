/*
 * Acts as a zero-argument function that supplies ExpirationsViewModel on demand. Each invoke
 * resolves it through Koin's getViewModel against the given ViewModelStoreOwner, so repeated calls
 * on one owner return the instance stored there.
 */
package com.renretix.wallet.delivery.expirations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ExpirationsActivityViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel = owner.getViewModel(
        ExpirationsViewModel::class,
        qualifier,
        parameters
    )

}
