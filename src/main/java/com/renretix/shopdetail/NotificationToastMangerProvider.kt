/*
 * Resolves NotificationToastManger from Koin's root scope each time it is invoked, forwarding the
 * qualifier and parameter definition held since construction, which makes it usable as a lazy
 * initializer.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.managers.NotificationToastManger

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NotificationToastMangerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<NotificationToastManger> {
    /**
     * The type is named with its spelling as declared, and the lookup reaches the root scope
     * through the Koin scope registry.
     */
    override fun invoke(): NotificationToastManger =
        callbacks.getKoin()._scopeRegistry.rootScope.get<NotificationToastManger>(
            NotificationToastManger::class,
            qualifier,
            parameters,
        )
}
