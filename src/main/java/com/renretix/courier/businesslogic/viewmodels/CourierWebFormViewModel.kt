/*
 * Builds the courier web form URL from the selected location and API token, and sorts URLs the web
 * view loads into actions. The URL is rebuilt on each read, so it reflects the current location
 * and origin values.
 */
package com.renretix.courier.businesslogic.viewmodels

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.properties.UserProperties
import com.renretix.courier.businesslogic.handlers.navigation.CourierFlowHandler
import com.renretix.courier.utils.CourierOriginEnum
import com.renretix.courier.utils.UrlAction
import com.renretix.courier.utils.UrlEnum
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.providers.MWebUrlProvider

internal class CourierWebFormViewModel(
    private val userProperties: UserProperties,
    private val locationDataRepository: LocationDataRepository,
    private val courierFlowHandler: CourierFlowHandler,
    private val mWebUrlProvider: MWebUrlProvider,
    private val serviceProperties: ServiceProperties
) : BaseViewModel() {
    private val courierOrigin: String
        get() = if (courierFlowHandler.courierOpenOrigin == OpenOrigin.VOUCHER_DETAIL.origin) {
            CourierOriginEnum.VOUCHERS.value
        } else {
            String.empty()
        }

    val formUrl: String
        get() = if (locationDataRepository.selectedCountry.isNull()) {
            ""
        } else {
            with(locationDataRepository) {
                mWebUrlProvider.getBaseUrl() + "${UrlEnum.COURIER.url}at=${serviceProperties.apiToken}&" +
                    "lat=$currentLatitude&lng=$currentLongitude&country=$countryId$courierOrigin"
            }
        }

    fun getUrlAction(currentUrl: String): UrlAction {
        // Checks run in order, so a URL containing both markers is treated as a created order
        // rather than a back press.
        return when {
            currentUrl.contains(UrlEnum.ORDER_CREATED.url) -> UrlAction.NOTIFY_ORDER_SUCCESS
            currentUrl.contains(UrlEnum.BACK_BUTTON.url) -> UrlAction.CLOSE_FORM
            else -> UrlAction.CONTINUE
        }
    }
}
