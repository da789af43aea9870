package com.renretix.cart

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.tracking.TrackingEventParams
import com.renretix.handlers.gtmtracking.gtmhandlers.ProfileGTMHandler
import com.renretix.models.cart.CartTrackingManager
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.checkout.CheckoutStateRepository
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

    private companion object {
        const val CART_DELETED = "cart.deleted"
        const val CART_STARTED = "cart.started"
        const val CAMERA_OPENED = "camera.opened"
        const val PRODUCT_ID = "productId"
        const val FROM_DIALOG = "fromDialog"
    }
}
