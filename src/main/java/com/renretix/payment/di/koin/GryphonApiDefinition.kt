/*
 * Koin definition that creates a GryphonApi over the scope's ApiClient;
 * BinCampaignRepositoryDefinition resolves it and receives a new instance per repository.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.services.apiclient.GryphonApi
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GryphonApiDefinition : Function2<Scope, DefinitionParameters, GryphonApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GryphonApi = GryphonApi(
        scope.get<ApiClient>()
    )
}
