package com.renretix.wallet.delivery.movements

import android.content.ComponentCallbacks

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provides a NavigationCommandI instance.
 *
 * @property callbacks Activity or Fragment from which to obtain its Koin instance and
 * [NavigationCommandI] instance.
 * @property qualifier required to obtain the appropriate [NavigationCommandI] instance.
 * @property parameters the list of parameters to be passed to [NavigationCommandI] on creation.
 */
internal class MovementsActivityNavigationCommandProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<NavigationCommandI> {

    /**
     * Each call resolves from Koin's root scope, not a scope tied to the activity, so the
     * instance's lifetime follows its Koin definition. A null qualifier selects the unqualified
     * definition of this interface.
     */
    override fun invoke(): NavigationCommandI =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            clazz        = NavigationCommandI::class,
            qualifier    = this.qualifier,
            parameters   = this.parameters
        )
}
