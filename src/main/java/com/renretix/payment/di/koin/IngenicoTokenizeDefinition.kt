/*
 * Koin definition that satisfies IngenicoTokenize with a PaymentProvidersApi built over the
 * scope's ApiClient.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.businesslogic.managers.paymentproviders.ingenico.IngenicoTokenize
import com.renretix.payment.services.apiclient.PaymentProvidersApi
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This constructs its own PaymentProvidersApi rather than resolving the one registered under
 * PaymentProvidersApi::class, so the two registrations never share an instance.
 */
internal object IngenicoTokenizeDefinition : Function2<Scope, DefinitionParameters, IngenicoTokenize> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IngenicoTokenize = PaymentProvidersApi(
        scope.get<ApiClient>()
    )
}
