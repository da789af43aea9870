/*
 * Base for this module's deep link handlers, supplying query parameter names, the current location
 * and a fallback that defers the link to the home flow. Subclasses check currentCoordinate first
 * and call navigateUsingLegacyDeepLink when it is still at its default.
 */
package com.renretix.shoplist.navigation

import android.app.Activity
import android.net.Uri
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLink
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.models.models.location.Coordinates
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

internal abstract class SharedDeepLinkHandler : BaseDeeplinkHandler(), PeyaKoinComponent {
    companion object {

        const val HOST = "shop_list"
        const val COMMAND_ID = "commandId"
        const val BUSINESS_TYPE = "bt"
        const val HASH = "hash"
        const val CATEGORY = "categories"

        /**
         * Lives in the companion, so it is shared by every handler instance and kept between
         * links; nothing here clears it, so later repeats of the same URL keep going home until a
         * different one arrives.
         */
        private var lastUrl: String? = null
    }

    private val locationDataRepository: LocationDataRepository by lazy(mode = LazyThreadSafetyMode.NONE) { getKoin().get() }

    private val session: Session by lazy(mode = LazyThreadSafetyMode.NONE) { getKoin().get() }

    val currentCoordinate: Coordinates get() = locationDataRepository.currentCoordinates

    /**
     * Only (0.0, 0.0) counts as unset, so (0.0, -56.2) is non-default.
     */
    protected fun Coordinates.isNonDefaultValue() = lat != 0.0 || lng != 0.0

    protected fun navigateUsingLegacyDeepLink(source: Activity, uri: Uri?) {
        // The same deep link opened twice in a row goes to home instead of being deferred again.
        if (lastUrl == uri.toString()) {
            applicationFlows.gotoHome(source)
        } else {
            lastUrl = uri.toString()
            val link = DeepLink()
            link.type = DeepLinkType.DEEPLINK_DEFERRED
            link.completeUrl = uri.toString()
            session.deepLink = link
            applicationFlows.gotoHomeDeepLink(source)
        }
    }
}
