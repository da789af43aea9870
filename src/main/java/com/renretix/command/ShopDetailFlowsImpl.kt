/*
 * Opens the shop detail screen by building a ShopDetailNavArg from a shop id and business type,
 * then applying caller-supplied builder steps. Callers passing a Context start the screen directly
 * through ShopDetailActivity.start, while Activity callers use startActivityForResult with a
 * request code. Overloads taking a Shop first record it in ShopDataRepository: either with
 * setCurrent on the IO dispatcher, switching to Main before navigating, or by assigning
 * selectedShop synchronously. startShopDetailWithSelectedShop reads selectedShop back, or falls
 * back to the shop list when none is set.
 */
package com.renretix.command

import android.app.Activity
import android.content.Context
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.commons.flows.shopping.navarg.ShopDetailNavArg
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.extensions.withContext
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.models.shop.repository.selectedShop
import com.renretix.shopdetail.ShopDetailActivity
import kotlinx.coroutines.Dispatchers

class ShopDetailFlowsImpl(
    private val shopDataRepository: ShopDataRepository,
    private val navigationUtils: NavigationCommandI
) : ShopDetailFlows {

    /**
     * setCurrent finishes before navigation, because withContext runs after it in the same
     * coroutine.
     */
    override fun startShopDetail(context: Context, shop: Shop, productId: Long, origin: String) {
        // Persist the shop off the main thread, then navigate on the main thread.
        launchTask(dispatcherType = DispatcherType.IO) {
            shopDataRepository.setCurrent(shop)
            withContext(Dispatchers.Main) {
                startShopDetail(context, shop.id, shop.businessTypeId) {
                    withProductId(productId).withOrigin(origin)
                }
            }
        }
    }

    override fun startShopDetailWithSelectedShop(context: Activity, requestCode: Int?) {
        shopDataRepository.selectedShop?.let {
            // Passing { this } leaves the builder unchanged, so only the shop id and business type
            // are set.
            internalStartShopDetail(context, it.id, it.businessTypeId, requestCode) { this }
        } ?: kotlin.run {
            // With no selected shop there is nothing to open, so the user is sent to the shop list
            // instead.
            navigationUtils.gotoShopList(context)
        }
    }

    override fun startShopDetail(context: Context, shop: Shop, origin: String) {
        launchTask(dispatcherType = DispatcherType.IO) {
            shopDataRepository.setCurrent(shop)
            withContext(Dispatchers.Main) {
                startShopDetail(context, shop.id, shop.businessTypeId) {
                    withOrigin(origin)
                }
            }
        }
    }

    override fun startShopDetail(context: Context, shopId: Long, productId: Long, origin: String) {
        // This overload has no Shop object to read a business type from, so it always uses
        // RESTAURANT.
        val businessType = BusinessType.RESTAURANT.value
        startShopDetail(context, shopId, businessType) {
            this
                .withProductId(productId)
                .withOrigin(origin)
        }
    }

    override fun startShopDetail(context: Context, shopId: Long, businessType: String, arg: ShopDetailNavArg.Builder.() -> ShopDetailNavArg.Builder) {
        // arg runs after the id and type are set, and the builder it returns is the one that gets
        // built.
        val navArg = ShopDetailNavArg.Builder()
            .withShopId(shopId)
            .withBusinessType(businessType)
            .let(arg)
            .build()
        ShopDetailActivity.start(context, navArg)
    }

    override fun startShopDetail(context: Activity, shop: Shop, requestCode: Int?) {
        startShopDetail(context, shop, requestCode) { this }
    }

    override fun startShopDetail(context: Activity, shop: Shop, requestCode: Int?, arg: ShopDetailNavArg.Builder.() -> ShopDetailNavArg.Builder) {
        // The shop is stored synchronously before launching, so startShopDetailWithSelectedShop
        // can later reopen it.
        shopDataRepository.selectedShop = shop
        internalStartShopDetail(context, shop.id, shop.businessTypeId, requestCode, arg)
    }

    @Deprecated("support current nav implementation with request code")
    private fun internalStartShopDetail(context: Activity, shopId: Long, businessType: String, requestCode: Int?, arg: ShopDetailNavArg.Builder.() -> ShopDetailNavArg.Builder) {
        // A null request code becomes 8, so the result arrives in the caller's onActivityResult
        // under 8.
        val fixedRequestCode = requestCode ?: 8
        val navArg = ShopDetailNavArg.Builder()
            .withShopId(shopId)
            .withBusinessType(businessType)
            .let(arg)
            .build()
        val intent = ShopDetailActivity.createIntent(context, navArg)
        context.startActivityForResult(intent, fixedRequestCode)
    }
}
