/*
 * Wraps a Koin lookup as a zero-argument function that returns the checkout tracking object, in
 * the same way as CvvImageUrlProvider but for FintechCheckoutTracking.
 */
package com.renretix.fintech_checkout.delivery.checkout

import com.renretix.fintech_checkout.domain.tracking.FintechCheckoutTracking

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves FintechCheckoutTracking from Koin's root scope.
class CvvTrackingProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<FintechCheckoutTracking> {

    override fun invoke(): FintechCheckoutTracking {
        return with(thisInject.getKoin()) {
            // A null qualifier selects the unqualified definition; each invoke repeats the lookup,
            // and whether the same instance comes back depends on how the definition is
            // registered.
            _scopeRegistry.rootScope.get(
                clazz = FintechCheckoutTracking::class,
                qualifier = qualifier,
                parameters = parameters
            )
        }
    }
}
