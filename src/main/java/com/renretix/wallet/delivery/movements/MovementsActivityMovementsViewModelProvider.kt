package com.renretix.wallet.delivery.movements

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Creates lazy a [MovementsViewModel] instance with injected dependencies when required.
 *
 * @property owner Activity or Fragment from which to obtain its Koin instance and
 * [MovementsViewModel] instance.
 * @property qualifier required to obtain the appropriate [MovementsViewModel] instance.
 * @property parameters the list of parameters to be passed to [MovementsViewModel] on creation.
 */
internal class MovementsActivityMovementsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<MovementsViewModel> {

    /**
     * The ViewModel is kept in the owner's ViewModelStore, so repeated calls return the same
     * instance while the owner lives. The parameters only apply on first creation.
     */
    override fun invoke(): MovementsViewModel =
        owner.getViewModel(
            clazz       = MovementsViewModel::class,
            qualifier   = this.qualifier,
            parameters  = this.parameters
        )
}
