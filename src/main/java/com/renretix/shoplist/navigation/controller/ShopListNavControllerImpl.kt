/*
 * Routes shop-list navigation. The flag check chooses between an internal shop_list deep link and
 * the caller's legacy path. Each Uri opener parses a PickUpNavArg and acts only when that argument
 * supports its target. Both openers read the current coordinates from the location repository, and
 * the shop-detail path also stores them before the flow starts. When the Uri is null or
 * unsupported, an opener returns false and does nothing else.
 */
package com.renretix.shoplist.navigation.controller

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.commons.flows.shopping.navarg.ShopDetailNavArg
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.shoplist.businesslogic.entities.ShopListFlags
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.usecases.SaveDeepLinkPoint
import com.renretix.shoplist.commons.PickUpInternalFlow
import com.renretix.shoplist.navigation.argument.PickUpNavArg

class ShopListNavControllerImpl(
    private val shopDetailFlows: ShopDetailFlows,
    private val pickUpInternalFlow: PickUpInternalFlow,
    private val saveDeepLinkPoint: SaveDeepLinkPoint,
    private val locationDataRepository: LocationDataRepository,
    private val fwfExecutor: FwfExecutor,
    private val deepLinkRouter: DeeplinkRouter,
    private val fwfManager: FwfManagerInterface,

) : ShopListNavController {


    override fun isNewShopListOn(sourceActivity: Activity, businessType: String, onLegacyNavigation: () -> Unit) {
        // The business type is set as a user attribute before the features are fetched.
        fwfManager.setUserAttributes(mapOf(FwfContextAttributes.ATTR_BUSINESS_TYPE.value to businessType))
        fwfExecutor.getFeatures(true) {
            get(
                feature = ShopListFlags.SHOPLIST_REFACTOR.flagName,
                onResponse = {
                    if (isEnabled) {
                        // When the flag is on, the business type goes into the bt query parameter
                        // of an internal shop_list link, which is the same key PickUpNavArg reads
                        // as businessType.
                        val deepLink = DeeplinkBuilder()
                            .host("shop_list")
                            .queryParam("bt", businessType)
                            .build(internal = true)
                        deepLinkRouter.resolveDeeplink(sourceActivity, deepLink, false)
                    } else {
                        // When the flag is off, the caller's callback runs and this method opens
                        // nothing itself.
                        onLegacyNavigation()
                    }
                }
            )
        }
    }

    override fun openMap(
        context: Context,
        uri: Uri?
    ): Boolean {
        val pickUpNavArg = uri?.let { PickUpNavArg(it) }
        // The comparison with true sends both a null Uri and a blank bt parameter to the false
        // branch.
        return if (pickUpNavArg?.supportMapDeepLink() == true) {
            val currentCoordinates = locationDataRepository.getCurrentCoordinates()
            // The full deep-link url is passed along with the current latitude and longitude.
            pickUpInternalFlow.openMap(
                context,
                pickUpNavArg.businessType,
                pickUpNavArg.url,
                currentCoordinates.lat,
                currentCoordinates.lng
            )
            true
        } else false
    }

    override fun openShopDetail(
        context: Context,
        uri: Uri?,
    ): Boolean {
        val pickUpNavArg = uri?.let { PickUpNavArg(it) }
        // A nonzero shop id is required; for example, a last segment of abc gives 0, so the method
        // returns false.
        return if (pickUpNavArg?.supportShopDetailPickUpMode() == true) {
            val currentCoordinates = locationDataRepository.getCurrentCoordinates()
            // The current position is saved as the deep-link point before the detail flow starts.
            saveDeepLinkPoint(Coordinate(currentCoordinates.lat, currentCoordinates.lng))
            // The business type is passed empty, both here and in the builder. The shop id, pickup
            // flag and origin come from the Uri.
            shopDetailFlows.startShopDetail(
                context = context,
                shopId = pickUpNavArg.shopId,
                businessType = String.empty(),
                arg = getArgument(pickUpNavArg)
            )
            true
        } else false
    }

    fun getArgument(arg: PickUpNavArg): (ShopDetailNavArg.Builder) -> ShopDetailNavArg.Builder {
        return {
            // The lambda creates a new ShopDetailNavArg.Builder instead of extending the one it
            // receives.
            ShopDetailNavArg.Builder()
                .withShopId(arg.shopId)
                .withBusinessType(String.empty())
                .withPickUp(arg.pickUp)
                .withOrigin(arg.origin)
        }
    }
}
