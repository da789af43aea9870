package com.renretix.checkout.businesslogic.handlers

import android.app.Activity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.properties.AppProperties
import com.renretix.routing.businesslogic.DeeplinkBuilder

/**
 * Where the checkout sends the user back to shop more: the shop list of the order's vertical,
 * opened through the app's verticals link (scheme://verticals?bt=businessType); without a
 * business type the link opens the shop list as it was.
 */
class CheckoutNavigationHelper(
    private val navigation: NavigationCommandI,
    private val appProperties: AppProperties
) {

    fun toVerticalUsingDeepLink(activity: Activity, businessTypeId: String?) {
        val deeplink = DeeplinkBuilder()
            .host(VERTICALS_HOST)
            .queryParam(BUSINESS_TYPE, businessTypeId)
            .build(false)
        navigation.goToDeeplinkActivity(activity, deeplink)
    }

    private companion object {
        const val VERTICALS_HOST = "verticals"
        const val BUSINESS_TYPE = "bt"
    }
}
