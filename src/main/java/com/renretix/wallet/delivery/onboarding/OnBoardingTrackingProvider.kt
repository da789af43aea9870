/*
 * Wraps a Koin lookup as a function that returns OnBoardingTracking, resolving it from the root
 * scope of the Koin reached through the given ComponentCallbacks, with the stored qualifier and
 * parameters passed on unchanged.
 */
package com.renretix.wallet.delivery.onboarding

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.wallet.domain.tracking.OnBoardingTracking
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class OnBoardingTrackingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> OnBoardingTracking {

    // Resolves the tracking instance from the root Koin scope on every call
    override fun invoke(): OnBoardingTracking =
        callbacks.getKoin()._scopeRegistry.rootScope.get(OnBoardingTracking::class, qualifier, parameters)
}
