/*
 * Builds and sends an add-to-cart analytics event. trackAddToCart looks up the shop, the cart
 * amount and the user id. Only when both the shop and the product are present does it convert the
 * shop to an AddToCartShop and pass everything to internalTrackAddToCart. That method works out
 * the menu section and cart status, fills an AddCartEvent from product, shop, cart, screen, device
 * and app data, and hands it to ProductTrackingDataSource.addToCart. The class holds no state
 * beyond its injected collaborators.
 */
package com.renretix.detail.businesslogic.repository

import android.os.Build
import com.renretix.baseui.utils.screen.ScreenInfoProvider
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.datasource.ProductTrackingDataSource
import com.renretix.detail.businesslogic.extensions.getShopMainCategories
import com.renretix.detail.entities.tracking.AddCartEvent
import com.renretix.detail.entities.tracking.AddToCartShop
import com.renretix.detail.entities.tracking.attr.EventOrigin
import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.data.CartAmount
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.notNull
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.getMandatoryChoiceQuantitySelected
import com.renretix.models.models.shopping.product.getOptionalChoiceQuantitySelected
import com.renretix.models.models.shopping.product.getPhotoType
import com.renretix.models.models.shopping.product.getSectionName
import com.renretix.models.models.shopping.product.getUnitPrice
import com.renretix.models.models.shopping.product.getUnitSalePrice
import com.renretix.models.models.shopping.shop.getMainCategory
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.models.shop.repository.ShopDataRepository

class ProductTrackingRepository(
    private val productTrackingDataSource: ProductTrackingDataSource,
    private val userDataRepository: UserDataRepository,
    private val cartDataRepository: CartRepository,
    private val shopDataRepository: ShopDataRepository,
    private val screenInfoProvider: ScreenInfoProvider,
    private val appProperties: AppProperties
) {
    /**
     * Returns true when an event was sent and false when it was skipped, so callers can tell
     * whether the shop lookup or the product was missing.
     */
    suspend fun trackAddToCart(
        shopId: Long,
        menuProduct: MenuProduct?,
        searchQuery: String? = null,
        eventOrigin: EventOrigin? = null,
        screenType: String? = null,
        productClickedSection: ProductClickedSection? = null
    ): Boolean {
        // All three lookups run before the null check, so the cart amount and user id are fetched
        // even when nothing is tracked.
        val shop = shopDataRepository.findById(shopId)
        val cartAmount = cartDataRepository.getCartAmount()
        val userId: Long? = userDataRepository.getUserId()

        // A missing shop or a null product skips tracking silently. The only signal of this is the
        // false return value.
        if (shop != null && menuProduct != null) {
            internalTrackAddToCart(
                menuProduct = menuProduct,
                userId = userId,
                productClickedSection = productClickedSection,
                cartAmount = cartAmount,
                shop = shop.asAddToCartShop(),
                searchQuery = searchQuery,
                eventOrigin = eventOrigin,
                screenType = screenType
            )
            return true
        }
        return false
    }

    private fun internalTrackAddToCart(
        menuProduct: MenuProduct,
        userId: Long?,
        productClickedSection: ProductClickedSection?,
        cartAmount: CartAmount,
        shop: AddToCartShop,
        searchQuery: String?,
        eventOrigin: EventOrigin?,
        screenType: String?
    ) {
        // For a repeated product the category comes from the clicked section's value, because the
        // product's own section name does not apply. For example, REPEAT_PRODUCT yields its value,
        // while any other section, or null, falls back to getSectionName().
        val menuSection = if (productClickedSection.isRepeatProduct()) {
            productClickedSection.orShowNotSet()
        } else {
            menuProduct.getSectionName()
        }

        // The comparison is strict and uses subTotal. For example, a subTotal of 10 against a
        // minimum of 10 gives "minOrderValue", and 10.5 gives "completed".
        val cartStatus = if (cartAmount.subTotal > shop.minDeliveryAmount) {
            "completed"
        } else {
            "minOrderValue"
        }

        productTrackingDataSource.addToCart(
            AddCartEvent().apply {
                mandatoryChoiceQuantitySelected = menuProduct.getMandatoryChoiceQuantitySelected()
                optionalChoiceQuantitySelected = menuProduct.getOptionalChoiceQuantitySelected()
                productLimitQuantity = menuProduct.maxQuantity
                hasPhoto = menuProduct.getPhotoType()
                isMostOrdered = menuProduct.isMostRequested
                taxRate = menuProduct.tax?.rate.toNotNullable()
                // The event's menuSection always reflects the clicked section, or "(not set)".
                // This differs from productCategory below, which uses the local menuSection chosen
                // above.
                this.menuSection = productClickedSection.orShowNotSet()
                productDetail = menuProduct.options.notNull()
                productSku = menuProduct.id.toString()
                productQuantity = menuProduct.count
                productName = menuProduct.name
                productCategory = menuSection.orNoSet()
                productUnitPrice = menuProduct.getUnitPrice()
                productUnitSalePrice = menuProduct.getUnitSalePrice()
                productSearched = searchQuery.orNoSet()
                substitutionOption = menuProduct.substitutionId.orNoSet()
                shopId = shop.id
                shopName = shop.name
                // businessType has already been passed through orNoSet in asAddToCartShop, so it
                // is non-null before it is lowercased here.
                businessType = shop.businessType.lowercase()
                discount = shop.discount
                cuisineMain = shop.mainCategory
                shopMainCuisine = shop.shopMainCuisine
                // The reported cart value is total, while cartStatus above was decided on
                // subTotal.
                cartValue = cartAmount.total
                this.cartStatus = cartStatus
                displaySize = screenInfoProvider.getDisplaySizeInches()
                deviceManufacturer = Build.MANUFACTURER.orNoSet()
                deviceModel = Build.MODEL.orNoSet()
                appVersion = appProperties.versionName
                this.userId = userId.toNotNullable()
                this.eventOrigin = eventOrigin
                this.screenType = screenType
            })
    }

    /**
     * Collects only the shop fields the event needs. Note that minDeliveryAmount is used for
     * cartStatus and is not copied into the event.
     */
    private fun Shop.asAddToCartShop() = AddToCartShop(
        id = id,
        name = name,
        businessType = businessTypeId.orNoSet(),
        discount = discount,
        mainCategory = getMainCategory(),
        minDeliveryAmount = minDeliveryAmount,
        shopMainCuisine = getShopMainCategories()
    )

    /**
     * A null section is not a repeat product, so the section name then comes from the product.
     */
    private fun ProductClickedSection?.isRepeatProduct(): Boolean =
        this == ProductClickedSection.REPEAT_PRODUCT

    /**
     * Returns the literal "(not set)" for a null section. Used for both the event's menuSection
     * and, in the repeat case, the category.
     */
    private fun ProductClickedSection?.orShowNotSet(): String = this?.value ?: "(not set)"

    companion object {
        private const val PHONE = "Phone"
    }
}
