/*
 * Handles the ncr/bannerDetail deeplink in its no-host, web and app forms. Before navigation, it
 * reads the shopId query parameter and loads that shop from the repository into a field.
 * gotoActivity then opens the shop detail flow with the shop's id and business type, plus the
 * banner id and origin from the link. If no shop was loaded, it calls the failure callback
 * instead. assembleUrl builds a matching link from the same parameter keys.
 */
package com.renretix.ncr_banners.deeplinks

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.core.inject
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@NoHostDeepLink("//ncr/bannerDetail")
@WebDeepLink("/ncr/bannerDetail")
@AppDeepLink("/ncr/bannerDetail")
class BrandedSectionDeeplinkHandler : BaseDeeplinkHandler() {

    /**
     * Stays null if shopId is absent or the fetch does not return Success, which sends
     * gotoActivity to the failure path.
     */
    private var shop: Shop ? = null

    private val shopDetailFlow: ShopDetailFlows by inject()
    private val shopDataRepository: ShopDataRepository by inject()

    // Loads the shop referenced by the deeplink before navigating to it
    override suspend fun executePreNavigate() {
        val shopId = queryParams[SHOP_ID] ?: return
        // A shopId that is not numeric makes toLong throw NumberFormatException, which is not
        // caught here.
        val response = shopDataRepository.get(shopId.toLong())
        if (response is Response.Success) {
            shop = response.output
        }
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // If bannerId is absent, Kotlin's null toString gives the text "null".
        val bannerId = queryParams[BANNER_ID].toString()
        // Falls back to "deeplink" only when the key is missing; a present but empty origin is
        // passed on as empty.
        val origin = if (queryParams.contains(ORIGIN)) queryParams[ORIGIN].toString() else "deeplink"
        // Relies on executePreNavigate having run first; otherwise shop is null and only
        // failedEvaluation is invoked.
        shop?.let {shopInfo ->
            shopDetailFlow.startShopDetail(source, shopInfo.id, shopInfo.businessType.value) {
                withShopId(shopInfo.id)
                    .withBusinessType(shopInfo.businessType.value)
                    .withBannerId(bannerId)
                    .withOrigin(origin)
            }
        } ?: failedEvaluation?.invoke()
    }

    companion object {
        private const val SHOP_ID = "shopId"
        private const val BANNER_ID = "bannerId"
        private const val ORIGIN = "origin"

        /**
         * For example, assembleUrl(12, "b1") sets shopId to "12" and bannerId to "b1" under the
         * same keys the handler reads back.
         */
        fun assembleUrl(
            shopId: Long,
            bannerId: String,
            origin: String = String.empty()
        ): String {
            return DeeplinkBuilder()
                .host("ncr")
                .path("bannerDetail")
                .queryParam(SHOP_ID, shopId.toString())
                .queryParam(BANNER_ID, bannerId)
                .queryParam(ORIGIN, origin)
                .build(false)
        }
    }
}
