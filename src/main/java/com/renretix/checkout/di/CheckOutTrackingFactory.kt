/*
 * Builds CheckOutTracking for Koin from seven collaborators resolved out of the calling scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.tracking.CheckOutTracking

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutTrackingFactory : Function2<Scope, DefinitionParameters, CheckOutTracking> {

    /**
     * Each scope.get() infers its type from the named constructor parameter, and any of those
     * types with no definition in the scope makes resolution fail.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        CheckOutTracking(
            checkoutStateRepository = scope.get(),
            paymentStateRepository = scope.get(),
            donationsTracking = scope.get(),
            locationDataRepository = scope.get(),
            currentState = scope.get(),
            session = scope.get(),
            walletTracking = scope.get()
        )
}
