/*
 * Builds the header of a shop detail screen: init stores the view and shop, checks feature flags
 * through fwfExecutor, then tells the view which profile, rating, opening-state, discount and
 * shipping-cost items to show. Most of these choices are made inside fwfExecutor callbacks, which
 * read the lateinit view and shop, so start must set both before any request is made.
 * headerMessagesItems counts the status items shown, and loadZeroShippingCost reads it to pick
 * between a flag-driven banner and a plain free-delivery note. onFwfResponse handles the results
 * of both list-feature requests.
 */
package com.renretix.shopdetail.presenter

import com.renretix.baseui.deprecated.presenter.BasePresenter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.utils.PizzaPizzaHelper
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopDetailContract
import com.renretix.shopdetail.extension.ShopDetailUtils

class ShopDetailHeaderPresenter(
    session: Session,
    taskScheduler: TaskScheduler,
    private val shopDetailContextWrapper: ShopDetailContextWrapper,
) : BasePresenter(session, taskScheduler), PeyaKoinComponent {
    companion object {
        /**
         * When the partner rating flag is on, this value is passed in the speed and food
         * positions, and generalScore is passed in the third position.
         */
        private const val MINUS_ONE_SCORE = -1.0
    }

    private lateinit var shop: Shop
    private lateinit var view: ShopDetailContract.View
    private val configurationRepository: ConfigurationRepository by inject()
    /**
     * loadOpenCloseItem and loadDiscountItem add to this count, and loadZeroShippingCost reads it.
     * Nothing resets it, so calling init again adds to the old count.
     */
    private var headerMessagesItems = 0
    private val fwfExecutor: FwfExecutor by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private var showZeroShippingCost = false

    private fun loadDiscountItem(shop: Shop) {
        if (shop.isDiscountEnabled && !session.isJokerAvailable) {
            view.showDiscountItem(shop)
            headerMessagesItems++
        }
    }

    /**
     * The branches are checked in this order and at most one item is shown. A shop that will open
     * later never gets a closed item, even if other closed flags are set.
     */
    private fun loadOpenCloseItem() {
        if (shop.willOpenLater()) {
            // nextHour must contain a "T". For example, "xT10:30" splits into ["x","10:30"], and
            // the view then gets ["10","30"].
            val textSplitted = shop.nextHour.split("T").toTypedArray()
            val nextHour = textSplitted[1].split(":")
            view.showShopOpensLaterItem(shop.isAcceptsPreOrder, nextHour.toTypedArray())
            headerMessagesItems++
        } else if (shop.isClosedForDemand) {
            view.showShopNoDeliveryItem()
            headerMessagesItems++
        } else if (shop.isClosed && shop.isShopClosedOrDeleted) {
            view.showShopClosedOrDeletedItem()
            headerMessagesItems++
        } else if (shop.opened > Shop.ShopStatus.OPEN_LATER.status) {
            view.showShopClosedItem(ShopDetailUtils.getTextClosed(shop))
            headerMessagesItems++
        }
    }

    private fun loadProfile(shop: Shop, fromDeepLinking: Boolean) {
        view.drawProfile(shop)
        if (fromDeepLinking) {
            view.showShopMenuLayout()
        }
    }

    private fun loadPromotionPizzaPizzaItem(shopId: Long, shopName: String) {
        if (PizzaPizzaHelper.getPizzaPizzaHelper().isPizzaPizza(shopName)) {
            view.showPromotionPizzaPizzaItem(shopId)
        }
    }

    private fun loadRatingViews(shop: Shop?) {
        // Ratings appear only for restaurants that have all three sub-scores. In every other case
        // they are hidden.
        if (shop?.businessType != null && shop.businessType == BusinessType.RESTAURANT) {
            if (shop.speed != null && shop.food != null && shop.service != null) {
                this.fwfExecutor.getFeature(Features.SHOPDETAIL_PARTNER_RATING.value) {
                    if (it.isEnabled) {
                        view.showRatingViews(MINUS_ONE_SCORE, MINUS_ONE_SCORE, shop.generalScore, it.isEnabled)
                    } else {
                        view.showRatingViews(shop.speed, shop.food, shop.service, it.isEnabled)
                    }
                }
            } else {
                view.hideRatingViews()
            }
        } else {
            view.hideRatingViews()
        }
    }

    private fun loadShopDetailHeader(shop: Shop?, fromDeepLinking: Boolean) {
        shop?.let {
            // When this flag is enabled, the rating, open/close and discount items are skipped, so
            // headerMessagesItems stays 0. The two status loaders must run before
            // loadZeroShippingCost because it reads their count.
            this.fwfExecutor.getFeature(Features.AND_FOOD_OX_SHOPDETAIL_HEADER.value, false, false, true) {
                if (!it.isEnabled) {
                    loadRatingViews(shop)
                    loadOpenCloseItem()
                    loadDiscountItem(shop)
                }
                loadProfile(shop, fromDeepLinking)
                // A null shop name is passed as an empty string.
                loadPromotionPizzaPizzaItem(shop.id, shop.name ?: "")
                loadZeroShippingCost()
            }
        }
    }

    private fun loadShopInfo(shop: Shop) {
        this.fwfExecutor.getFeature(Features.SHOPDETAIL_PARTNER_RATING.value, true, true, true) {
            view.showShopInfo(shop, it.isEnabled)
        }
    }

    private fun loadZeroShippingCost() {
        if (showZeroShippingCost) {
            // The shipping note applies only to open shops, or to shops that open later and accept
            // pre-orders.
            if (shop.isOpen || (shop.willOpenLater() && (shop.isAcceptsPreOrder))) {
                // If no status item is shown, the banner-or-note choice waits for the
                // SHOP_ZERO_SHIPPING_COST_HEADER flag in onFwfResponse. Otherwise the note is
                // shown directly.
                if (headerMessagesItems == 0) {
                    this.fwfExecutor.getListFeatures(
                        listOf(FwfFeature(Features.SHOP_ZERO_SHIPPING_COST_HEADER.value, false)),
                        true,
                    ) { onFwfResponse(it) }
                } else {
                    val currency: String = locationDataRepository.currency
                    val amount: Double = shop.maxShippingAmount
                    val description: String = shopDetailContextWrapper.getDescriptionForNoteDeliveryFree(currency, amount)
                    view.showNoteFreeDelivery(description)
                }
            }
        }
    }

    private fun tackFwfResult(feature: FwfResult) {
        shopDetailContextWrapper.trackFwfResult(feature)
    }

    fun init(
        view: ShopDetailContract.View?,
        shop: Shop,
        isShopDeepLinking: Boolean,
        enableZeroShippingCost: Boolean,
    ) {
        // A null view makes init do nothing. start runs first so that view and shop are set before
        // the loaders use them.
        if (view != null) {
            showZeroShippingCost = enableZeroShippingCost
            start(view, shop)
            loadShopInfo(shop)
            // The deep-link flag is passed as true only when session.isDeepLinkS2criteria() is
            // false.
            loadShopDetailHeader(shop, isShopDeepLinking && !session.isDeepLinkS2criteria())
        }
    }

    fun isFavoriteEnable(): Boolean {
        // Favourites need the "myFavorites" setting (true by default) and a non-empty user hash.
        return this.configurationRepository.enabled("myFavorites", true) && !this.session.userHash.isNullOrEmpty()
    }

    fun isMyStampsEnable(): Boolean {
        return this.configurationRepository.enabled("myStamps", true)
    }

    /**
     * Each known key is handled on its own, and keys missing from the map are skipped. Each result
     * is tracked before the view is updated.
     */
    fun onFwfResponse(responseValue: HashMap<String, FwfResult>) {
        responseValue[Features.SHOP_DETAILS_LIMIT_ORDER.value]?.let {
            tackFwfResult(it)
            if (it.isEnabled) {
                view.showMaxSkuWarning(shop.maxProductQuantity, shop.businessTypeId)
            }
        }
        responseValue[Features.SHOP_ZERO_SHIPPING_COST_HEADER.value]?.let { result ->
            tackFwfResult(result)
            val currency: String = locationDataRepository.currency
            val amount: Double = shop.maxShippingAmount
            val description: String = shopDetailContextWrapper.getDescriptionForNoteDeliveryFree(currency, amount)
            if (result.isEnabled) {
                view.showZeroShippingCost(description)
            } else {
                view.showNoteFreeDelivery(description)
            }
        }
    }

    /**
     * This list asks only for the order-limit flag, so start's callback can only reach the first
     * branch of onFwfResponse.
     */
    private val featuresList: MutableList<FwfFeature> = mutableListOf(
        FwfFeature(Features.SHOP_DETAILS_LIMIT_ORDER.value, false),
    )

    fun start(view: ShopDetailContract.View, shop: Shop) {
        this.view = view
        this.shop = shop
        // The order-limit flag is requested only for a positive maxProductQuantity, so a quantity
        // of 0 never shows the max-SKU warning.
        if (shop.maxProductQuantity > 0) {
            this.fwfExecutor.getListFeatures(this.featuresList, true) { onFwfResponse(it) }
        }
    }
}
