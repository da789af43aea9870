/*
 * Koin definition that supplies the BinCampaignRepository<BinCampaign> contract with a
 * BinCampaignRepositoryImpl backed by a GryphonApi from the scope.
 */
package com.renretix.payment.di.koin

import com.renretix.models.payments.repositories.BinCampaignRepository
import com.renretix.payment.services.apiclient.GryphonApi
import com.renretix.payment.services.dtos.BinCampaign
import com.renretix.payment.services.repositories.BinCampaignRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin keys this by the erased BinCampaignRepository class, so a request with any type argument
 * resolves to this BinCampaign-typed instance, built anew per request.
 */
internal object BinCampaignRepositoryDefinition : Function2<Scope, DefinitionParameters, BinCampaignRepository<BinCampaign>> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BinCampaignRepository<BinCampaign> = BinCampaignRepositoryImpl(
        scope.get<GryphonApi>()
    )
}
