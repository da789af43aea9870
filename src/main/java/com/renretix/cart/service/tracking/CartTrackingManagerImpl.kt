/*
 * Turns cart data objects and toast notices into analytics events through the static
 * TrackingManager builder. Each public method creates an event by name, chains addProperty calls
 * keyed by TrackingEventParams strings and ends with send(). Add-to-cart derives many properties
 * from the product, section and shop, while cart updates send a smaller set, and both use the same
 * cart-status rule. The toast helpers only fix the toast type and route through the public
 * trackToastShown, which wraps its inputs in a model for a private overload. No state is kept
 * between calls.
 */
package com.renretix.cart.service.tracking

import com.renretix.cart.service.extension.getSectionPosition
import com.renretix.cart.service.extension.getDmartCategoryId
import com.renretix.models.enums.ProductClickedSection
import com.renretix.utils.ShopUtils
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.getMandatoryChoiceQuantitySelected
import com.renretix.models.models.shopping.product.getOptionalChoiceQuantitySelected
import com.renretix.models.models.shopping.product.isPopularDish
import com.renretix.tracking.TrackingManager
import java.util.Locale

class CartTrackingManagerImpl : CartTrackingManager {
    companion object {
        /**
         * Values of the cart-status property: COMPLETE only when the cart value is strictly above
         * the shop's minimum delivery amount, otherwise minOrderValue.
         */
        private const val COMPLETE = "complete"
        private const val MIN_ORDER_VALUE = "minOrderValue"
        /**
         * Toast types fixed by trackToastShownAdded and trackToastShownDeleted.
         */
        private const val DELIVERY_FEE_PRODUCT_ADDED = "delivery_fee_product_added"
        private const val WARNING_DELIVERY_FEE_PRODUCT_DELETED = "warning_delivery_fee_product_deleted"
        /**
         * The leading comma is part of the constant, so it is appended directly to the business
         * type id.
         */
        private const val DARKSTORES = ",darkstore"
    }

    // Darkstores get a ",darkstore" suffix appended to their business type
    private fun getBusinessTypeString(shop: Shop): String {
        // The suffix is joined before lowercasing, so the whole string is lowercased with the
        // device default locale; for example, a darkstore with businessTypeId "Grocery" gives
        // "grocery,darkstore".
        return if (shop.isDarkstore) {
            (shop.businessTypeId + DARKSTORES).lowercase(Locale.getDefault())
        } else {
            shop.businessTypeId.lowercase(Locale.getDefault())
        }
    }

    /**
     * Some properties are derived. productIsMostOrdered is true only when the rating truncated to
     * Int is above 0, so a rating of 0.9 gives false. productDetails is the string "true" when
     * options are null or empty. productUnitSalePrice applies the discount only if
     * isAppliesDiscount is set, while productUnitPrice always passes false. productSku and
     * productQuantity are sent as strings.
     */
    override fun trackAddToCart(data: AddToCartDataTracking) {
        // productCategory uses the clicked section's own value only for REPEAT_PRODUCT and
        // otherwise the menu section's name. cartStatus compares strictly, so a cart of 10.0
        // against a minimum of 10.0 reports minOrderValue.
        TrackingManager.createEvent(TrackingEventNames.ADD_CART_CLICKED.value)
            .addProperty(
                TrackingEventParams.PRODUCT_MANDATORY_CHOICE_QUANTITY_SELECTED.param,
                data.menuProduct.getMandatoryChoiceQuantitySelected()
            )
            .addProperty(
                TrackingEventParams.PRODUCT_OPTIONAL_CHOICE_QUANTITY_SELECTED.param,
                data.menuProduct.getOptionalChoiceQuantitySelected()
            )
            .addProperty(
                TrackingEventParams.PRODUCT_LIMIT_QUANTITY.param,
                data.menuProduct.maxQuantity
            )
            .addProperty(
                TrackingEventParams.PRODUCT_CATEGORY_INDEX.param,
                data.menuSection.getSectionPosition(data.shop.sections)
            )
            .addProperty(
                TrackingEventParams.PRODUCT_HAS_PHOTO.param,
                data.menuProduct.hasCustomPhoto()
            )
            .addProperty(
                TrackingEventParams.PRODUCT_IS_MOST_ORDERED.param,
                data.menuProduct.rating.toInt() > 0
            )
            .addProperty(
                TrackingEventParams.PRODUCT_CONFIGURATION_ERROR_QTY.param,
                data.errorsQuantity
            )
            .addProperty(
                TrackingEventParams.EVENT_ORIGIN.param,
                data.eventOrigin
            )
            .addProperty(TrackingEventParams.LOCATION_ADDRESS.param, data.locationAddress)
            .addProperty(TrackingEventParams.LOCATION_LAT.param, data.locationLat)
            .addProperty(TrackingEventParams.LOCATION_LON.param, data.locationLon)
            .addProperty(TrackingEventParams.SHOP_ID.param, data.shop.id)
            .addProperty(TrackingEventParams.SHOP_NAME.param, data.shop.name)
            .addProperty(TrackingEventParams.CUISINE_MAIN.param, data.cuisineMain)
            .addProperty(
                TrackingEventParams.SHOP_MAIN_CUISINE.param,
                data.shop.getShopMainCuisine()
            )
            .addProperty(TrackingEventParams.UPSELLING_ITEM.param, data.upsellingItem)
            .addProperty(TrackingEventParams.PRODUCT_TAX_RATE.param, data.menuProduct.tax)
            .addProperty(
                TrackingEventParams.MENU_SECTION.param,
                data.productClickedSection
            )
            .addProperty(
                TrackingEventParams.DMART_CATEGORY_ID.param,
                data.productClickedSection.getDmartCategoryId(data.menuSection.id)
            )
            .addProperty(TrackingEventParams.DISCOUNT.param, data.shop.discount)
            .addProperty(
                TrackingEventParams.PRODUCT_DETAILS.param,
                (data.menuProduct.options == null || data.menuProduct.options.isEmpty()).toString()
            )
            .addProperty(TrackingEventParams.PRODUCT_SKU.param, data.menuProduct.id.toString())
            .addProperty(TrackingEventParams.PRODUCT_QUANTITY.param, data.menuProduct.count.toString())
            .addProperty(TrackingEventParams.PRODUCT_NAME.param, data.menuProduct.name)
            .addProperty(
                TrackingEventParams.PRODUCT_CATEGORY.param,
                if (data.productClickedSection != null && data.productClickedSection == ProductClickedSection.REPEAT_PRODUCT) data.productClickedSection.value else data.menuSection.sectionName
            )
            .addProperty(
                TrackingEventParams.PRODUCT_UNIT_SALE_PRICE.param,
                data.menuProduct.calculateMenuProductPrice(data.menuProduct.isAppliesDiscount)
            )
            .addProperty(
                TrackingEventParams.PRODUCT_UNIT_PRICE.param,
                data.menuProduct.calculateMenuProductPrice(false)
            )
            .addProperty(TrackingEventParams.PRODUCT_SEARCHED.param, data.filterText)
            .addProperty(TrackingEventParams.PRICE.param, data.menuProduct.price)
            .addProperty(TrackingEventParams.POPULAR_PRODUCT.param, data.menuProduct.isPopularDish())
            .addProperty(
                TrackingEventParams.PRESCRIPTION_PHOTO.param,
                data.hasPrescriptionPhoto
            )
            .addProperty(TrackingEventParams.FEATURED_PRODUCT.param, data.featuredProduct)
            .addProperty(TrackingEventParams.CART_VALUE.param, data.cartValue)
            .addProperty(
                TrackingEventParams.CART_STATUS.param,
                if (data.cartValue > data.shop.minDeliveryAmount) COMPLETE else MIN_ORDER_VALUE
            )
            .addProperty(
                TrackingEventParams.BUSINESS_TYPE.param,
                getBusinessTypeString(data.shop)
            )
            .addProperty(
                TrackingEventParams.SUBSTITUTION_OPTION.param,
                data.menuProduct.substitutionId
            )
            .send()
    }

    /**
     * Sends shop identity, a shop status computed by ShopUtils at send time, and the cart totals.
     * cartStatus follows the same strict rule as add-to-cart, and the update type and updated
     * product id pass through as given.
     */
    override fun trackCartUpdate(data: UpdateCartDataTracking) {
        TrackingManager.createEvent(TrackingEventNames.CART_UPDATED.value)
            .addProperty(TrackingEventParams.SHOP_ID.param, data.shop.id)
            .addProperty(TrackingEventParams.SHOP_NAME.param, data.shop.name)
            .addProperty(
                TrackingEventParams.SHOP_STATUS.param,
                ShopUtils.getRestaurantStatus(data.shop)
            )
            .addProperty(TrackingEventParams.REPEATED_ORDER.param, data.isRepeatOrder)
            .addProperty(TrackingEventParams.CART_VALUE.param, data.cartValue)
            .addProperty(
                TrackingEventParams.CART_STATUS.param,
                if (data.cartValue > data.shop.minDeliveryAmount) COMPLETE else MIN_ORDER_VALUE
            )
            .addProperty(TrackingEventParams.CART_QUANTITY.param, data.cartQuantity)
            .addProperty(TrackingEventParams.PRODUCTS_UPDATED.param, data.productUpdatedId)
            .addProperty(TrackingEventParams.CART_UPDATE.param, data.cartUpdateType)
            .send()
    }

    /**
     * Wraps the two strings in a ToastShownTrackingModel through its builder.
     */
    override fun trackToastShown(toastType: String, screenName: String) {
        ToastShownTrackingModel.Builder()
            .withToastType(toastType)
            .withScreenName(screenName)
            .build()
            .run {
                // Inside run, this is the built model, so the call resolves to the private
                // overload taking the model rather than recursing into this method.
                trackToastShown(this)
            }
    }

    /**
     * Both toast helpers only pick a companion constant as the toast type and reuse the public
     * two-argument path.
     */
    override fun trackToastShownAdded(screenName: String) {
        trackToastShown(DELIVERY_FEE_PRODUCT_ADDED, screenName)
    }

    override fun trackToastShownDeleted(screenName: String) {
        trackToastShown(WARNING_DELIVERY_FEE_PRODUCT_DELETED, screenName)
    }

    /**
     * Every toast event ends here and carries only the toast type and screen name.
     */
    private fun trackToastShown(data: ToastShownTrackingModel) {
        TrackingManager.createEvent(TrackingEventNames.TOAST_SHOWN.value)
            .addProperty(TrackingEventParams.TOAST_TYPE.param, data.toastType)
            .addProperty(TrackingEventParams.SCREEN_NAME.param, data.screenName)
            .send()
    }
}
