package com.renretix.wallet.delivery.movements

import androidx.lifecycle.ViewModelStoreOwner

import com.renretix.wallet.delivery.expirations.ExpirationsViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Creates lazy a [ExpirationsViewModel] instance with injected dependencies when required.
 *
 * @property owner Activity or Fragment from which to obtain its Koin instance and
 * [ExpirationsViewModel] instance.
 * @property qualifier required to obtain the appropriate [ExpirationsViewModel] instance.
 * @property parameters the list of parameters to be passed to [ExpirationsViewModel] on creation.
 */
internal class MovementsActivityExpirationsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<ExpirationsViewModel> {

    /**
     * The ViewModel is kept in the owner's ViewModelStore, so repeated calls and configuration
     * changes return the same instance. The parameters only take effect when it is first created.
     */
    override fun invoke(): ExpirationsViewModel =
        owner.getViewModel(
            clazz       = ExpirationsViewModel::class,
            qualifier   = this.qualifier,
            parameters  = this.parameters
        )
}
