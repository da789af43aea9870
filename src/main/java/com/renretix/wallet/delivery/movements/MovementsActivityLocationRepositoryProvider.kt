package com.renretix.wallet.delivery.movements

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provides a LocationDataRepository instance.
 *
 * @property callbacks Activity or Fragment from which to obtain its Koin instance and
 * [LocationDataRepository] instance.
 * @property qualifier required to obtain the appropriate [LocationDataRepository] instance.
 * @property parameters the list of parameters to be passed to [LocationDataRepository] on creation.
 */
internal class MovementsActivityLocationRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<LocationDataRepository> {

    /**
     * Each call resolves from Koin's root scope, not a scope tied to the activity, so the
     * repository's lifetime follows its Koin definition. A null qualifier selects the unqualified
     * definition.
     */
    override fun invoke(): LocationDataRepository =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            clazz        = LocationDataRepository::class,
            qualifier    = this.qualifier,
            parameters   = this.parameters
        )
}
