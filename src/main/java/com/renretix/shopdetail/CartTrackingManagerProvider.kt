/*
 * Gets the CartTrackingManager from the application-wide Koin root scope whenever invoked, so it
 * can serve as a deferred initializer for components that implement ComponentCallbacks.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.cart.service.tracking.CartTrackingManager
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CartTrackingManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CartTrackingManager> {
    /**
     * The qualifier and parameters are passed through unchanged and select which Koin definition
     * answers.
     */
    override fun invoke(): CartTrackingManager =
        callbacks.getKoin()._scopeRegistry.rootScope.get<CartTrackingManager>(CartTrackingManager::class, qualifier, parameters)
}
