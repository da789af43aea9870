package com.renretix.checkout.di

import com.renretix.presenters.checkout.sendorder.RegisterOrderResponseTrackingManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterOrderResponseTrackingManagerDefinition :
    (Scope, DefinitionParameters) -> RegisterOrderResponseTrackingManager {

    /**
     * The context comes from androidContext(), so Koin must have been started with an Android
     * context or this throws. The other five dependencies resolve by type.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RegisterOrderResponseTrackingManager(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
