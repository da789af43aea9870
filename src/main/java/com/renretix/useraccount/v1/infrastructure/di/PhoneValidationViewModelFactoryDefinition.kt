/*
 * Builds a PhoneValidationViewModelFactory from the same nine scope-resolved dependencies, in the
 * same order, that the PhoneValidationViewModel definition passes straight to the view model.
 * Definition parameters are ignored here as well.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModelFactory
import com.renretix.useraccount.v1.delivery.utils.tracking.PhoneValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v1.domain.actions.GetCountriesConfiguration
import com.renretix.useraccount.v1.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v1.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v1.infrastructure.RxBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhoneValidationViewModelFactoryDefinition : (Scope, DefinitionParameters) -> PhoneValidationViewModelFactory {
    /**
     * Types are spelled out on every get; because this definition and the view model definition
     * resolve their dependencies independently, adding or changing a dependency means updating
     * both lists to keep them in step.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneValidationViewModelFactory =
        PhoneValidationViewModelFactory(
            getCountriesConfiguration = scope.get<GetCountriesConfiguration>(),
            sendSMS = scope.get<SendCodeViaSMS>(),
            sendWhatsApp = scope.get<SendCodeViaWhatsApp>(),
            checkCode = scope.get<CheckPhoneCode>(),
            locationDataRepository = scope.get<LocationDataRepository>(),
            tracking = scope.get<PhoneValidationGTMHandler>(),
            fwfExecutor = scope.get<FwfExecutor>(),
            resourceHelper = scope.get<ResourceHelper>(),
            rxBus = scope.get<RxBus>(),
        )
}
