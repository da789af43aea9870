/*
 * Koin definition that creates a CerberusApi wrapping the ApiClient resolved from the scope; as a
 * factory, every request gets a new wrapper.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.services.apiclient.CerberusApi
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CerberusApiDefinition : Function2<Scope, DefinitionParameters, CerberusApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CerberusApi = CerberusApi(
        scope.get<ApiClient>()
    )
}
