package com.renretix.wallet.delivery.movements

import androidx.lifecycle.ViewModelStoreOwner

import com.renretix.wallet.delivery.balance.BalanceViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Creates lazy a [BalanceViewModel] instance with injected dependencies when required.
 *
 * @property owner Activity or Fragment from which to obtain its Koin instance and
 * [BalanceViewModel] instance.
 * @property qualifier required to obtain the appropriate [BalanceViewModel] instance.
 * @property parameters the list of parameters to be passed to [BalanceViewModel] on creation.
 */
internal class MovementsActivityBalanceViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<BalanceViewModel> {

    /**
     * The ViewModel is kept in the owner's ViewModelStore, so repeated calls return the same
     * instance while the owner lives. The parameters only take effect when it is first created.
     */
    override fun invoke(): BalanceViewModel =
        owner.getViewModel(
            clazz       = BalanceViewModel::class,
            qualifier   = this.qualifier,
            parameters  = this.parameters
        )
}
