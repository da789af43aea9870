/*
 * Acts as a zero-argument function that supplies ExpirationsTracking on demand. Each invoke asks
 * the Koin root scope of the given component for an instance, passing the optional qualifier and
 * parameters through unchanged.
 */
package com.renretix.wallet.delivery.expirations

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.wallet.domain.tracking.ExpirationsTracking
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ExpirationsActivityTrackingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ExpirationsTracking> {

    override fun invoke(): ExpirationsTracking = callbacks.getKoin()._scopeRegistry.rootScope.get(
        ExpirationsTracking::class,
        qualifier,
        parameters
    )

}
