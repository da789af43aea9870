/*
 * Rewrites a partner deep link so that a restaurant segment and the current city follow its first
 * "//", then passes the result to the deep-link router. goToPartner reads and formats the city
 * before building the link.
 */
package com.renretix.home_bdui.view.fragments

import android.app.Activity
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.routing.businesslogic.DeeplinkRouter
import java.util.Locale

internal class PartnerDeepLinkResolver(
    private val locationDataRepository: LocationDataRepository,
    private val deeplinkRouter: DeeplinkRouter
) {
    fun goToPartner(deepLink: String, activity: Activity?) {
        val partnerDeepLink = createPartnerDeepLink(deepLink, getFormattedCityName())
        deeplinkRouter.resolveDeeplink(activity, partnerDeepLink, false)
    }

    private fun getFormattedCityName(): String {
        // A missing city becomes "unknown". Spaces become hyphens and the text is lowercased with
        // the root locale, so "San Jose" becomes "san-jose".
        return (locationDataRepository.getCityName() ?: UNKNOWN_CITY).replace(" ", "-").lowercase(Locale.ROOT)
    }

    private fun createPartnerDeepLink(deepLink: String, city: String) =
        deepLink.replaceFirst(
            DOUBLE_SLASH,
            DOUBLE_SLASH + RESTAURANT_DEEP_LINK_KEYWORD + TRAILING_SLASH + city + TRAILING_SLASH
        )
}

private const val DOUBLE_SLASH = "//"
private const val TRAILING_SLASH = "/"
private const val RESTAURANT_DEEP_LINK_KEYWORD = "restaurantes"
private const val UNKNOWN_CITY = "unknown"
