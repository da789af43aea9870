/*
 * Koin definition function that constructs ShippingCostManager with the LocationTrackingManager
 * resolved from the calling scope.
 */
package com.renretix.koin

import com.renretix.managers.LocationTrackingManager
import com.renretix.services.restaurantmanager.ShippingCostManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShippingCostManagerDefinition : Function2<Scope, DefinitionParameters, ShippingCostManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShippingCostManager {
        // Fails at resolution time if LocationTrackingManager has no binding.
        return ShippingCostManager(scope.get<LocationTrackingManager>())
    }
}
