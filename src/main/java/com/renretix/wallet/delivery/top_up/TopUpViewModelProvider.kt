/*
 * Supplies the TopUpViewModel on demand, typed as a plain ViewModel. It is resolved through Koin's
 * getViewModel on the given owner with the stored qualifier and parameters.
 */
package com.renretix.wallet.delivery.top_up

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TopUpViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier : Qualifier?,
    private val parameters: ParametersDefinition?
): () -> ViewModel  {
    /**
     * Instance reuse follows the owner's ViewModelStore rather than this class.
     */
    override fun invoke(): ViewModel = owner.getViewModel(TopUpViewModel::class, qualifier, parameters)
}
