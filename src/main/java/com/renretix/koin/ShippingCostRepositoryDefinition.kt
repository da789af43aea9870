/*
 * Koin definition function that builds ShippingCostRepository around the TaskScheduler resolved
 * from the calling scope.
 */
package com.renretix.koin

import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.restaurantmanager.ShippingCostRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShippingCostRepositoryDefinition : Function2<Scope, DefinitionParameters, ShippingCostRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShippingCostRepository {
        // Whichever TaskScheduler binding the scope resolves is the one this repository receives.
        return ShippingCostRepository(scope.get<TaskScheduler>())
    }
}
