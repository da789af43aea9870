package com.renretix.cart

import android.content.Context
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.tracking.TrackingEventParams
import com.renretix.handlers.gtmtracking.gtmhandlers.ProfileGTMHandler
import com.renretix.models.cart.CartTrackingManager
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.models.fwf.FwfResult
import com.renretix.tracking.TrackingManager

/**
 * The legacy cart screens' tracking: what they report about the cart of the selected shop.
 */
class CartTrackingWrapper(
    private val cartManager: CartManager,
    private val cartTrackingManager: CartTrackingManager,
    private val checkoutStateRepository: CheckoutStateRepository
) {

    /** How a product of the cart changed; the name is the update type sent. */
    @Suppress("EnumEntryName")
    enum class CartUpdateType {
        delete_product, modify_product, more_quantity, less_quantity
    }

    /** [fromDialog]: the user deleted the cart in the cart-deleting dialog, not by emptying it. */
    fun trackCartDeleted(fromDialog: Boolean) {
        val shop = checkoutStateRepository.selectedShop
        TrackingManager.createEvent(CART_DELETED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop?.id)
            .addProperty(TrackingEventParams.SHOP_NAME.param, shop?.name)
            .addProperty(FROM_DIALOG, fromDialog)
            .send()
    }

    /** Reports the change of [item] with the cart's quantity and total as they are now. */
    fun trackCartUpdated(type: CartUpdateType, item: CartItemData?) {
        val shop = checkoutStateRepository.selectedShop ?: return
        cartManager.getCartInfo { cartInfo, cartCostInfo ->
            cartTrackingManager.trackCartUpdate(
                shop,
                cartInfo?.cartTotalProductQuantity() ?: 0,
                type.name,
                item?.productId?.toString().orEmpty(),
                cartCostInfo?.cartTotal() ?: 0.0,
                checkoutStateRepository.isReorder
            )
        }
    }

    fun trackCartStarted(session: Session?, shop: Shop?, isReorder: Boolean) {
        TrackingManager.createEvent(CART_STARTED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop?.id)
            .addProperty(TrackingEventParams.SHOP_NAME.param, shop?.name)
            .addProperty(TrackingEventParams.REPEATED_ORDER.param, isReorder)
            .send()
    }

    /** The camera was opened to photograph a prescription for [menuProduct]. */
    fun trackCameraOpened(session: Session?, shop: Shop?, menuProduct: MenuProduct?, fromLocation: ProfileGTMHandler.IMAGE_UPLOAD_LOCATION) {
        TrackingManager.createEvent(CAMERA_OPENED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop?.id)
            .addProperty(PRODUCT_ID, menuProduct?.id)
            .addProperty(TrackingEventParams.EVENT_ORIGIN.param, fromLocation.name.lowercase())
            .send()
    }

    /** The cart screen's start: the selected shop's cart, as a new or a repeated order. */
    fun trackCartStarted() = trackCartStarted(null, checkoutStateRepository.selectedShop, checkoutStateRepository.isReorder)

    /** The cart showed, once: its suggested products, the branded ones among them and whose brand. */
    fun trackCartLoaded(
        hasFeaturedProducts: Boolean, upselling: List<MenuProduct>, brandedProducts: List<Long>?, brandedTitle: String?,
        logo: String?, brandedItems: Boolean, schedule: String?, repeatOrderFromReminder: Boolean
    ) {
        val shop = checkoutStateRepository.selectedShop
        TrackingManager.createEvent(CART_LOADED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop?.id)
            .addProperty(FEATURED_PRODUCTS, hasFeaturedProducts)
            .addProperty(UPSELLING_PRODUCTS, upselling.joinToString(",") { it.id.toString() })
            .addProperty(BRANDED_PRODUCTS, brandedProducts.orEmpty().joinToString(","))
            .addProperty(BRANDED_TITLE, brandedTitle.orEmpty())
            .addProperty(BRANDED_LOGO, logo.orEmpty())
            .addProperty(BRANDED_ITEMS, brandedItems)
            .addProperty(BRANDED_SCHEDULE, schedule.orEmpty())
            .addProperty(TrackingEventParams.REPEATED_ORDER.param, repeatOrderFromReminder)
            .send()
    }

    /** The user went back to the menu to add more: the cart's amounts as they were. */
    fun trackAddMoreFood(
        session: Session?, shop: Shop?, cartGuid: String?, foodAmount: Double, total: Double, stampsAmount: Double,
        minDeliveryAmount: Double?, itemsCount: Int
    ) {
        TrackingManager.createEvent(ADD_MORE_FOOD)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop?.id)
            .addProperty(CART_GUID, cartGuid.orEmpty())
            .addProperty(FOOD_AMOUNT, foodAmount)
            .addProperty(CART_VALUE, total)
            .addProperty(STAMPS_AMOUNT, stampsAmount)
            .addProperty(MIN_DELIVERY_AMOUNT, minDeliveryAmount ?: 0.0)
            .addProperty(TrackingEventParams.PRODUCT_QUANTITY.param, itemsCount)
            .send()
    }

    /** The cart went on to the checkout. */
    fun trackGotoCheckout(session: Session?, shop: Shop?) {
        cartManager.getCartInfo { cartInfo, cartCostInfo ->
            TrackingManager.createEvent(CHECKOUT_CLICKED)
                .addProperty(TrackingEventParams.SHOP_ID.param, shop?.id)
                .addProperty(TrackingEventParams.PRODUCT_QUANTITY.param, cartInfo?.cartTotalProductQuantity() ?: 0)
                .addProperty(CART_VALUE, cartCostInfo?.cartTotal() ?: 0.0)
                .send()
        }
    }

    /** The joker (a time-limited discount) was offered for the cart. */
    fun trackJokerLoaded() {
        TrackingManager.createEvent(JOKER_LOADED)
            .addProperty(TrackingEventParams.SHOP_ID.param, checkoutStateRepository.selectedShop?.id)
            .send()
    }

    /** A flag the cart asked for, as an A/B test's answer. */
    fun trackFwfResult(result: FwfResult?) {
        result?.let { trackFwfEvent(it) }
    }

    /** A product was taken out of the cart. */
    fun trackItemDeleted(context: Context?, shop: Shop?, item: CartItemData?) {
        TrackingManager.createEvent(ITEM_DELETED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop?.id)
            .addProperty(PRODUCT_ID, item?.productId)
            .send()
    }

    private companion object {
        const val CART_LOADED = "cart.loaded"
        const val ADD_MORE_FOOD = "add_more_food.clicked"
        const val CHECKOUT_CLICKED = "checkout.clicked"
        const val JOKER_LOADED = "joker.loaded"
        const val ITEM_DELETED = "cart_item.deleted"
        const val FEATURED_PRODUCTS = "featuredProducts"
        const val UPSELLING_PRODUCTS = "upsellingProducts"
        const val BRANDED_PRODUCTS = "brandedProducts"
        const val BRANDED_TITLE = "brandedTitle"
        const val BRANDED_LOGO = "brandedLogo"
        const val BRANDED_ITEMS = "brandedItems"
        const val BRANDED_SCHEDULE = "brandedSchedule"
        const val CART_GUID = "cartGuid"
        const val FOOD_AMOUNT = "foodAmount"
        const val CART_VALUE = "cartValue"
        const val STAMPS_AMOUNT = "stampsAmount"
        const val MIN_DELIVERY_AMOUNT = "minDeliveryAmount"
        const val CART_DELETED = "cart.deleted"
        const val CART_STARTED = "cart.started"
        const val CAMERA_OPENED = "camera.opened"
        const val PRODUCT_ID = "productId"
        const val FROM_DIALOG = "fromDialog"
    }
}
