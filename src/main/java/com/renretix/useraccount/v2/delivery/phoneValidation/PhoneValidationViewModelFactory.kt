/*
 * Builds the phone validation view models by reflection. create looks up a public constructor on
 * the requested class whose parameters are exactly these eight dependency types in this order. It
 * then invokes that constructor with the injected instances. A ViewModel class without such a
 * constructor makes getConstructor throw NoSuchMethodException.
 */
package com.renretix.useraccount.v2.delivery.phoneValidation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.useraccount.v2.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v2.domain.actions.GetCountries
import com.renretix.useraccount.v2.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v2.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v1.infrastructure.RxBus

class PhoneValidationViewModelFactory(
    private val getCountries: GetCountries,
    private val sendSMS: SendCodeViaSMS,
    private val sendWhatsApp: SendCodeViaWhatsApp,
    private val checkCode: CheckPhoneCode,
    private val locationDataRepository: LocationDataRepository,
    private val fwfExecutor: FwfExecutor,
    private val resourceHelper: ResourceHelper,
    private val rxBus: RxBus
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor matches declared parameter types exactly, not supertypes, and the
        // arguments to newInstance must follow the same order. Reordering either list alone makes
        // the lookup fail or passes mismatched arguments.
        return modelClass.getConstructor(
            GetCountries::class.java,
            SendCodeViaSMS::class.java,
            SendCodeViaWhatsApp::class.java,
            CheckPhoneCode::class.java,
            LocationDataRepository::class.java,
            FwfExecutor::class.java,
            ResourceHelper::class.java,
            RxBus::class.java)
            .newInstance(
                getCountries,
                sendSMS,
                sendWhatsApp,
                checkCode,
                locationDataRepository,
                fwfExecutor,
                resourceHelper,
                rxBus
            )
    }
}
