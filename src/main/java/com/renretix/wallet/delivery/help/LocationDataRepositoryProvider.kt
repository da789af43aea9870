/*
 * Supplies LocationDataRepository on demand: every invoke resolves it from the root scope of the
 * Koin instance obtained through the callbacks, passing the qualifier and parameters fixed at
 * construction.
 */
package com.renretix.wallet.delivery.help

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [LocationDataRepository] from the root Koin scope. */
class LocationDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> LocationDataRepository {
    override fun invoke():  LocationDataRepository = callbacks.getKoin()._scopeRegistry.rootScope.get(LocationDataRepository::class, qualifier , parameters)
}
