/*
 * Constructs a PhoneValidationViewModel from nine collaborators, each pulled out of the Koin
 * scope: the country configuration, SMS, WhatsApp and code-check actions, location data, tracking,
 * the FWF executor, the resource helper and the RxBus. Definition parameters are ignored, so every
 * instance depends only on what the scope binds.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel
import com.renretix.useraccount.v1.delivery.utils.tracking.PhoneValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v1.domain.actions.GetCountriesConfiguration
import com.renretix.useraccount.v1.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v1.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v1.infrastructure.RxBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhoneValidationViewModelDefinition : (Scope, DefinitionParameters) -> PhoneValidationViewModel {
    /**
     * Each get names its type explicitly, so the lookup key is visible here and does not rely on
     * inference from the constructor; a missing binding for any of the nine makes this call throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneValidationViewModel =
        PhoneValidationViewModel(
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
