package com.renretix.wallet.delivery.movements

import androidx.lifecycle.ViewModelStoreOwner

import com.renretix.wallet.delivery.top_up.TopUpViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Creates lazy a [TopUpViewModel] instance with injected dependencies when required.
 *
 * @property owner Activity or Fragment from which to obtain its Koin instance and
 * [TopUpViewModel] instance.
 * @property qualifier required to obtain the appropriate [TopUpViewModel] instance.
 * @property parameters the list of parameters to be passed to [TopUpViewModel] on creation.
 */
internal class MovementsActivityTopUpViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<TopUpViewModel> {

    /**
     * The ViewModel is kept in the owner's ViewModelStore, so repeated calls return the same
     * instance while the owner lives. The parameters only take effect when the instance is first
     * created.
     */
    override fun invoke(): TopUpViewModel =
        owner.getViewModel(
            clazz       = TopUpViewModel::class,
            qualifier   = this.qualifier,
            parameters  = this.parameters
        )
}
