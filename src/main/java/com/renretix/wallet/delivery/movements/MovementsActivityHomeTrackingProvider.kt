package com.renretix.wallet.delivery.movements

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.wallet.domain.tracking.HomeTracking

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provides a HomeTracking instance.
 *
 * @property callbacks Activity or Fragment from which to obtain its Koin instance and [HomeTracking]
 * instance.
 * @property qualifier required to obtain the appropriate [HomeTracking] instance.
 * @property parameters the list of parameters to be passed to [HomeTracking] on creation.
 */
internal class MovementsActivityHomeTrackingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<HomeTracking> {

    /**
     * Each call resolves from Koin's root scope, not a scope tied to the activity, so the
     * instance's lifetime follows its Koin definition. A null qualifier selects the unqualified
     * definition.
     */
    override fun invoke(): HomeTracking =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            clazz        = HomeTracking::class,
            qualifier    = this.qualifier,
            parameters   = this.parameters
        )
}
