/*
 * Backs the checkout web form screen. It builds the form URL from the cart id, the repository's
 * country code and the service API token. It reports back navigation and success by writing
 * NavigationEvent values, keyed by the companion codes, into the inherited navigation holder.
 * Order status navigation is handed to the handler the caller passes in.
 */
package com.renretix.checkout.businesslogic.viewmodels

import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.checkout.businesslogic.handlers.webnavigation.CheckoutWebFormNavigation
import com.renretix.checkout.utils.CheckoutUrlEnum
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.providers.MWebUrlProvider

class CheckoutWebFormViewModel internal constructor(
    private val serviceProperties: ServiceProperties,
    private val locationDataRepository: LocationDataRepository,
    private val mWebUrlProvider: MWebUrlProvider
) : BaseViewModel() {

    fun getFormUrl(cartId: String?, origin: String): String {
        // Returns an empty string when the cart id is null or empty or the origin is empty; any
        // non-empty origin passes.
        if (cartId.isNullOrEmpty() || origin.isEmpty() && origin != "payment methods") return String.empty()

        val constUrl = CheckoutUrlEnum.CHECKOUT.url
        val cartIdEquals = "cartId="
        val country = locationDataRepository.countryCode
        val token = serviceProperties.apiToken

        // For cartId "42" the result is the checkout URL followed by
        // cartId=42&c=.<country>&token=<token>, with the id inserted unencoded.
        return "$constUrl$cartIdEquals$cartId&c=.$country&token=$token"
    }

    fun goToOrderStatus(orderId: Long, checkoutWebFormNavigation: CheckoutWebFormNavigation) =
        checkoutWebFormNavigation.goToOrderStatus(orderId)

    fun saveOrderId() {
        navigation.value = NavigationEvent(SUCCESS, 139924450L)
    }

    fun setCanGoBack(goBackEnabled: Boolean) {
        navigation.value = NavigationEvent(ON_BACK_PRESSED, goBackEnabled)
    }

    companion object {
        const val ON_BACK_PRESSED = 1
        const val SUCCESS = 2
        const val TOOLBAR_TITLE = 3
    }

}
