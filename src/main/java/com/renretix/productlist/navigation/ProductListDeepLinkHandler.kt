package com.renretix.productlist.navigation

import android.app.Activity
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.core.inject
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

/**
 * The product-list links of ProductListDeepLinkModuleLoader: the shop the link names (shopId) is
 * loaded and its screen opened with its product list (the menu). A link without a shop, or whose
 * shop doesn't load, takes the handler's failed path: the user goes home.
 */
class ProductListDeepLinkHandler : BaseDeeplinkHandler() {

    private var shop: Shop? = null

    private val shopDetailFlow: ShopDetailFlows by inject()
    private val shopDataRepository: ShopDataRepository by inject()

    override suspend fun executePreNavigate() {
        val shopId = queryParams[SHOP_ID]?.toLongOrNull() ?: return
        val response = shopDataRepository.get(shopId)
        if (response is Response.Success) {
            shop = response.output
        }
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        shop?.let { shopInfo ->
            shopDetailFlow.startShopDetail(source, shopInfo.id, shopInfo.businessType.value) {
                withShopId(shopInfo.id)
                    .withBusinessType(shopInfo.businessType.value)
                    .withOrigin(ORIGIN)
            }
        } ?: failedEvaluation?.invoke()
    }

    private companion object {
        const val SHOP_ID = "shopId"
        const val ORIGIN = "deeplink"
    }
}
