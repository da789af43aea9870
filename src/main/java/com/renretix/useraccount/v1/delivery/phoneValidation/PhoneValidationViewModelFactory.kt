/*
 * Builds view models by reflection. create looks up a public constructor on the requested class
 * that takes exactly these nine dependency types in this order. It then invokes that constructor
 * with the instances held here. A class without that exact signature makes getConstructor throw
 * NoSuchMethodException. An exception inside the constructor surfaces wrapped in
 * InvocationTargetException.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.useraccount.v1.delivery.utils.tracking.PhoneValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v1.domain.actions.GetCountriesConfiguration
import com.renretix.useraccount.v1.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v1.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v1.infrastructure.RxBus

class PhoneValidationViewModelFactory(
    private val getCountriesConfiguration: GetCountriesConfiguration,
    private val sendSMS: SendCodeViaSMS,
    private val sendWhatsApp: SendCodeViaWhatsApp,
    private val checkCode: CheckPhoneCode,
    private val locationDataRepository: LocationDataRepository,
    private val tracking: PhoneValidationGTMHandler,
    private val fwfExecutor: FwfExecutor,
    private val resourceHelper: ResourceHelper,
    private val rxBus: RxBus
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The class literals must stay in the same order as the target constructor's parameters
        // and as the argument list passed to newInstance. If the order differs from the
        // constructor, the lookup fails. If the two lists differ from each other, newInstance gets
        // arguments of the wrong types.
        return modelClass.getConstructor(
            GetCountriesConfiguration::class.java,
            SendCodeViaSMS::class.java,
            SendCodeViaWhatsApp::class.java,
            CheckPhoneCode::class.java,
            LocationDataRepository::class.java,
            PhoneValidationGTMHandler::class.java,
            FwfExecutor::class.java,
            ResourceHelper::class.java,
            RxBus::class.java
        ).newInstance(
            getCountriesConfiguration,
            sendSMS,
            sendWhatsApp,
            checkCode,
            locationDataRepository,
            tracking,
            fwfExecutor,
            resourceHelper,
            rxBus
        )
    }
}
