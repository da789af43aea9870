/*
 * Koin definition function that builds CheckNavigationToNewAddressForm from three dependencies
 * resolved in the scope, ignoring definition parameters.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.handlers.CheckNavigationToNewAddressForm
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckNavigationToNewAddressFormDefinition: (Scope, DefinitionParameters) -> CheckNavigationToNewAddressForm {
    /**
     * If any of the three types has no binding, Koin throws when this definition is invoked, not
     * when it is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckNavigationToNewAddressForm = CheckNavigationToNewAddressForm(
        getResultFeature = scope.get(),
        checkIfVariationIsForNewFlow = scope.get(),
        isCountryInWhiteListsOfNewFlow = scope.get()
    )
}
