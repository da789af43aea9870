/*
 * Koin definition that builds a PaymentProvidersApi over the scope's ApiClient;
 * WebPayOneClickWrapperDefinition resolves this entry, while IngenicoTokenizeDefinition constructs
 * its own instance independently.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.services.apiclient.PaymentProvidersApi
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentProvidersApiDefinition : Function2<Scope, DefinitionParameters, PaymentProvidersApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentProvidersApi = PaymentProvidersApi(
        scope.get<ApiClient>()
    )
}
