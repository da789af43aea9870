/*
 * Wraps a Koin lookup as a zero-argument function, so each invoke resolves an ImageUrlProvider
 * using the stored qualifier and parameter supplier.
 */
package com.renretix.fintech_checkout.delivery.checkout

import com.renretix.servicecore.internal.providers.ImageUrlProvider

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves ImageUrlProvider from Koin's root scope.
class CvvImageUrlProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ImageUrlProvider> {

    override fun invoke(): ImageUrlProvider {
        return with(thisInject.getKoin()) {
            // The lookup goes straight to the root scope and skips any narrower scope; the
            // parameters lambda is passed to Koin without being evaluated here.
            _scopeRegistry.rootScope.get(
                clazz = ImageUrlProvider::class,
                qualifier = qualifier,
                parameters = parameters
            )
        }
    }
}
