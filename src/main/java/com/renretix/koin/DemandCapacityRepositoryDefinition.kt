/*
 * Koin factory that binds the DemandCapacityRepository contract to DemandCapacityRepositoryImp,
 * built from a CheckoutRepository and a DemandCapacityDataSource taken from the scope; the
 * parameters are ignored.
 */
package com.renretix.koin

import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.ui.ordertimes.DemandCapacityRepositoryImp
import com.renretix.detail.businesslogic.datasource.DemandCapacityDataSource
import com.renretix.models.demandcapacity.DemandCapacityRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DemandCapacityRepositoryDefinition : Function2<Scope, DefinitionParameters, DemandCapacityRepository> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): DemandCapacityRepository {
        // The checkout repository comes first and the data source second, matching the positional
        // constructor order.
        return DemandCapacityRepositoryImp(scope.get(CheckoutRepository::class, null, null),
                scope.get(DemandCapacityDataSource::class, null, null))
    }
}
