/*
 * Registers the shop list's feature flag requests on a MultiFwfBuilder and attaches a block to
 * each one. Each block copies the returned flag into the manager, mostly into currentState and its
 * groceries, courier, wallet and restaurant launcher groups, once into rafConfiguration, and four
 * times into OrderStatusFlagState. The builder comes in through invoke, so an instance is used as
 * a function that takes the builder. State changes only when the builder runs those blocks, not
 * when they are registered. A final after block passes the caller's continuation to
 * manager.plusSideMenuShown.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.home.enums.GroceriesLauncherFlags
import com.renretix.home.enums.RestaurantLauncherFlags
import com.renretix.launcher.businesslogic.entities.fwf.LauncherFlags
import com.renretix.orderstatus.utils.enums.OrderStatusFlag
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.payment.services.FwfFeatures
import com.renretix.wallet.infrastructure.WalletFwfFeatures

/**
 * manager receives every write except the four to OrderStatusFlagState. This class never calls
 * after itself; it only passes it on at the end of invoke.
 */
internal class RequestFeaturesCallback(
    val manager: ShopListFwfManager,
    private val after: () -> Unit,
) : Function1<MultiFwfBuilder, Unit> {
    /**
     * Inside each block the receiver is the flag result, and isEnabled is read from it. Each block
     * writes a different field, so no request overwrites another's result.
     */
    override fun invoke(multiFwfBuilder: MultiFwfBuilder) {
        // This is the usual shape: request by the Features constant's value with fetch = true, and
        // store the result's isEnabled in a currentState field.
        multiFwfBuilder.get(Features.ORDER_STATUS_ANDROID.value, fetch = true) { manager.currentState.fwfOrderStatus = isEnabled }
        multiFwfBuilder.get(Features.NEWSFEED_ANDROID.value, fetch = true) { manager.currentState.fwfShopListNewsFeed = isEnabled }
        // The banner flags land where the shop list reads them, as FwfBannerShopListSetter and FwfShowLauncherBannerSetter write them.
        multiFwfBuilder.get(Features.BANNER_SHOPLIST.value, fetch = true) { manager.currentState.fwfBannerShopList = isEnabled }
        multiFwfBuilder.get(Features.PICKUP_POINT.value, fetch = true) { manager.currentState.fwfShowPickupFlag = isEnabled }
        // This stores the whole result (this), not just isEnabled. It passes no fetch argument, so
        // get's own default applies, as it also does for the four requests from SIDE_MENU_PLUS
        // down.
        multiFwfBuilder.get(Features.LAUNCHER_GOTO_RESTAURANT_BUTTON.value) {
            manager.currentState.fwfLauncherButtonGotoRestaurant = this
        }
        multiFwfBuilder.get(Features.ORDER_STATUS_USER_ORDERS.value, fetch = true) {
            manager.currentState.orderStatusUserOrders = isEnabled
        }
        multiFwfBuilder.get(Features.ORDER_STATUS_RIDER_RIVIEW.value, fetch = true) {
            manager.currentState.fwfOrderStatusRiderReview = isEnabled
        }
        multiFwfBuilder.get(Features.NEW_VERTICALS_REVIEW.value, fetch = true) {
            manager.currentState.fwfNewVerticalsReview = isEnabled
        }
        multiFwfBuilder.get(Features.ORDER_STATUS_DELAY_MESSAGE.value, fetch = true) {
            manager.currentState.fwfOrderStatusDelayMessage = isEnabled
        }
        multiFwfBuilder.get(Features.ORDER_STATUS_DELIVERY_BY_LABEL.value, fetch = true) { manager.currentState.fwfOrderStatusDeliveryBy = isEnabled }
        multiFwfBuilder.get(Features.FEATURE_PRODUCT_NEW_LAYOUT.value, fetch = true) { manager.currentState.fwfFeatureProductNewLayout = isEnabled }
        multiFwfBuilder.get(Features.ON_TIME_OR_FREE.value, fetch = true) { manager.currentState.fwfOnTimeOrFree = isEnabled }
        multiFwfBuilder.get(Features.AB_BANNER_LAUNCHER_AND.value, fetch = true) { manager.currentState.fwfShowLauncherBanner = isEnabled }
        multiFwfBuilder.get(Features.AB_REST_CUISINE_COMPONENT.value, fetch = true) { manager.currentState.fwfAbRestCuisineComponent = isEnabled }
        multiFwfBuilder.get(Features.AB_AND_NEW_NEWS_FEED_ICON.value, fetch = true) { manager.currentState.fwfAbAndNewNewsFeedIcon = isEnabled }
        // Requested by literal name rather than a Features constant, with defaultValue = true.
        // Both land where the side menu reads them, as RafConfigurationSetter and FwfPlusSideMenuSetter write them.
        multiFwfBuilder.get("android-raf", fetch = true, defaultValue = true) { manager.rafConfiguration.isEnabled = isEnabled }
        multiFwfBuilder.get(Features.SIDE_MENU_PLUS.value) {
            manager.currentState.fwfPlusSideMenu = isEnabled
        }
        multiFwfBuilder.get("and-launcher-joker") {
            manager.currentState.fwfAndroidLauncherJoker = isEnabled
        }
        multiFwfBuilder.get(Features.AND_SHOPDETAILS_PRICEPS.value) {
            manager.currentState.fwfAndShopDetailsPricePs = isEnabled
        }
        multiFwfBuilder.get(Features.AB_AND_OTHERS_NEWSFEED_BANNER_SERVICE.value) {
            manager.currentState.fwfAbAndOthersNewsFeedBannerService = isEnabled
        }
        // The payment flags go to groceriesFlags rather than to currentState's own fields.
        // WEB_PAY_ONE_CLICK comes from the payment module's FwfFeatures, not from Features.
        multiFwfBuilder.get(Features.SPREEDLY.value, fetch = true) {
            manager.currentState.groceriesFlags.fwfSpreedly = isEnabled
        }
        multiFwfBuilder.get(Features.WEBPAY.value, fetch = true) {
            manager.currentState.groceriesFlags.fwfWebPay = isEnabled
        }
        multiFwfBuilder.get(FwfFeatures.WEB_PAY_ONE_CLICK.value, fetch = true) {
            manager.currentState.groceriesFlags.fwfWebPayOneClick = isEnabled
        }
        // This is the only request here that passes fetch = false by name.
        multiFwfBuilder.get(Features.AND_SHOP_DETAIL_SORTING_MENU.value, fetch = false) {
            manager.currentState.groceriesFlags.fwfAndShopDetailSortingMenu = isEnabled
        }
        multiFwfBuilder.get(Features.AND_LAUNCHER_COURIER_TOOLTIP.value, fetch = true, defaultValue = true) {
            manager.currentState.fwfAndroidLauncherCourierTooltip = isEnabled
        }
        // This check runs once, when invoke runs. If currentState already reports launcher flags,
        // the tooltip and search bar flags are not requested at all, and their current values stay
        // as they are.
        if (!manager.currentState.hasLauncherFlags()) {
            multiFwfBuilder.get(Features.LAUNCHER_TOOLTIP.value, fetch = true) {
                manager.currentState.ftwFlagLauncherTooltip = isEnabled
            }
            multiFwfBuilder.get(Features.LAUNCHER_SEARCH_BAR.value, fetch = true) {
                manager.currentState.ftwFlagLauncherSearchBar = isEnabled
            }
        }
        // This uses fetchFlagCached instead of fetch; the two are separate parameters of get, and
        // this request sets only fetchFlagCached.
        multiFwfBuilder.get(GroceriesLauncherFlags.LAUNCHER_HIDE_VERTICALS_BOTTOM_SHEET.flagName, fetchFlagCached = false, defaultValue = true) {
            manager.currentState.fwfLauncherHideVerticalsBottomSheet = isEnabled
        }
        // Three positional booleans follow the name, and their meaning depends on get's parameter
        // order. The bandolier, place ordered and both featureproduct requests use the same
        // pattern.
        multiFwfBuilder.get(RestaurantLauncherFlags.REGISTER_NEW_PARTNER.flagName, false, true, true) {
            manager.currentState.flagRegisterPartner = isEnabled
        }
        multiFwfBuilder.get(RestaurantLauncherFlags.PRODUCT_LIST.flagName, fetch = true, defaultValue = true) {
            manager.currentState.fwfProductListFlag = isEnabled
        }
        multiFwfBuilder.get(LauncherFlags.REST_LAUNCHER_BANDOLIER_SHOPS.value, false, true, true) {
            manager.currentState.restaurantsLauncherFlags.fwfLauncherBandolierShops = isEnabled
        }
        val placeOrderedFlag = LauncherFlags.REST_HOME_PLACE_ORDERED.value
        multiFwfBuilder.get(placeOrderedFlag, false, true, true) {
            manager.currentState.restaurantsLauncherFlags.fwfLauncherPlaceOrdered = isEnabled
        }
        // The three courier flags share defaultValue = true and fill currentState.courierFlags.
        multiFwfBuilder.get(Features.AND_COURIER_ROLLOUT.value, fetch = true, defaultValue = true) {
            manager.currentState.courierFlags.fwfCourierMain = isEnabled
        }
        multiFwfBuilder.get(Features.AND_COURIER_ORDER_STATUS.value, fetch = true, defaultValue = true) {
            manager.currentState.courierFlags.fwfCourierOrderStatus = isEnabled
        }
        multiFwfBuilder.get(Features.AND_COURIER_REPEAT_ORDER.value, fetch = true, defaultValue = true) {
            manager.currentState.courierFlags.fwfCourierRepeatOrder = isEnabled
        }
        multiFwfBuilder.get("and-restaurants-featureproduct", false, true, true) {
            manager.currentState.flagRestaurantsFeatureProduct = isEnabled
        }
        multiFwfBuilder.get("and-launcher-featureproduct", false, true, true) {
            manager.currentState.flagLauncherFeatureProduct = isEnabled
        }
        // The wallet flags go to walletFwfFlags with fetchFlagCached = false and defaultValue =
        // true. WALLET_TOP_UPS comes from WalletFwfFeatures.
        multiFwfBuilder.get(Features.WALLET_MVP.value, fetchFlagCached = false, defaultValue = true) {
            manager.currentState.walletFwfFlags.fwfWallet = isEnabled
        }
        multiFwfBuilder.get(WalletFwfFeatures.WALLET_TOP_UPS.value, fetchFlagCached = false, defaultValue = true) {
            manager.currentState.walletFwfFlags.fwfWalletTopUp = isEnabled
        }
        // isEnabled is stored as it is, not inverted, even though the target field is named for
        // disabling.
        multiFwfBuilder.get(Features.AND_PLUS_SUBSCRIPTION_DISABLED.value, fetchFlagCached = false, defaultValue = true) {
            manager.currentState.fwfDisableSubscriptionPlus = isEnabled
        }
        // These four write directly into OrderStatusFlagState, reached by its type name, so their
        // values are not kept in this manager's state. They use fetchFlagCached = true, where the
        // wallet requests use false.
        multiFwfBuilder.get(OrderStatusFlag.AND_ORDERSTATUS_MODULE.value, fetchFlagCached = true, defaultValue = true) {
            OrderStatusFlagState.algoliaOrderModuleEnabled = isEnabled
        }
        multiFwfBuilder.get(OrderStatusFlag.AND_REDISE_OMAPA.value, fetchFlagCached = true, defaultValue = true) {
            OrderStatusFlagState.orderStatusMapEnabled = isEnabled
        }
        multiFwfBuilder.get(Features.AND_ORDER_STATUS_MODULE_CARDS.value, fetchFlagCached = true, defaultValue = true) {
            OrderStatusFlagState.orderStatusCardsEnabled = isEnabled
        }
        multiFwfBuilder.get(OrderStatusFlag.AND_ERROR_CONNECTION.value, fetchFlagCached = true, defaultValue = true) {
            OrderStatusFlagState.errorConnectionEnabled = isEnabled
        }
        // This is registered after every get call. The constructor's after reaches
        // manager.plusSideMenuShown only inside this block, so it can run only once the builder
        // runs the block.
        multiFwfBuilder.after {
            manager.plusSideMenuShown(after)
        }
    }
}

/**
 * The names the single-flag pieces (the Fwf*Setter classes) give the
 * request they belong to.
 */
internal typealias ShopListFwfRequestFeatures = RequestFeaturesCallback
internal typealias RequestFeaturesConfigurer = RequestFeaturesCallback
