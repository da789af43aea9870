/*
 * Koin definition binding ShouldReportThanAnAddressIsChanged to
 * ShouldReportThanAnAddressIsChangedImpl, which depends only on the scope's
 * LocationDataRepository.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.address_form.ShouldReportThanAnAddressIsChanged
import com.renretix.location_flows.businesslogic.usecases.address_form.ShouldReportThanAnAddressIsChangedImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object ShouldReportThanAnAddressIsChangedDefinition : (Scope, DefinitionParameters) -> ShouldReportThanAnAddressIsChanged {
    /**
     * The lookup runs on each invoke; if LocationDataRepository cannot be resolved, Koin raises an
     * error instead of building the Impl.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShouldReportThanAnAddressIsChanged = ShouldReportThanAnAddressIsChangedImpl(
        locationDataRepository = scope.get<LocationDataRepository>()
    )
}
