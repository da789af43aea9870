package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.tracking.RegisterOrderResponseTrackingManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterOrderResponseTrackingManagerDefinition :
    (Scope, DefinitionParameters) -> RegisterOrderResponseTrackingManager {

    /**
     * The context comes from androidContext(), so Koin must have been started with an Android
     * context or this throws. The other eight dependencies resolve by type.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RegisterOrderResponseTrackingManager(
            context = scope.androidContext(),
            session = scope.get(),
            checkoutStateRepository = scope.get(),
            walletTracking = scope.get(),
            paymentState = scope.get(),
            jokerTracking = scope.get(),
            checkOutTracking = scope.get(),
            preferences = scope.get(),
            locationDataRepository = scope.get(),
        )
}
