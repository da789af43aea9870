/*
 * Supplies HelpTracking on demand: each invoke takes the Koin instance reached through the
 * callbacks and resolves the type from its root scope with the stored qualifier and parameters.
 */
package com.renretix.wallet.delivery.help

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.wallet.domain.tracking.HelpTracking
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [HelpTracking] from the root Koin scope. */
class HelpTrackingProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> HelpTracking {
    override fun invoke():  HelpTracking = callbacks.getKoin()._scopeRegistry.rootScope.get(HelpTracking::class, qualifier , parameters)
}
