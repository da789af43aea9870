/*
 * Koin definition function that satisfies UserCountryUpdater with a concrete updater built from
 * three graph bindings: LocationDataRepository, Preferences and FwfManagerInterface.
 */
package com.renretix.koin

import com.renretix.country.selection.PeyaUserCountryUpdater
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.useraccount.v1.delivery.auth.UserCountryUpdater
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserCountryUpdaterDefinition : Function2<Scope, DefinitionParameters, UserCountryUpdater> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserCountryUpdater {
        // The arguments are resolved in constructor order, and a missing binding for any of the
        // three stops construction before the updater exists.
        return PeyaUserCountryUpdater(
            scope.get<LocationDataRepository>(),
            scope.get<Preferences>(),
            scope.get<FwfManagerInterface>()
        )
    }
}
