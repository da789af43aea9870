/*
 * Supplies SocialLoginProviders through Koin when invoked, reaching the Koin instance from the
 * ComponentCallbacks and resolving with the qualifier and parameters given at construction.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialLoginProviders
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [SocialLoginProviders] from the Koin root scope.
 */
class SocialLoginProvidersInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SocialLoginProviders {
    override fun invoke(): SocialLoginProviders {
        // The root scope is used, so the result does not depend on any scope tied to the
        // component.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(qualifier, parameters)
    }
}
