/*
 * Creates or returns, through Koin, the LoginViewModel held in the owner's ViewModelStore, for
 * callers that expect a () -> ViewModel.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.useraccount.v2.delivery.login.landing.v3.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The result is typed as the base ViewModel, so callers must cast it to reach LoginViewModel
     * members.
     */
    override fun invoke(): ViewModel = owner.getViewModel(LoginViewModel::class, qualifier, parameters)
}
