/*
 * Turns taps on one-click grocery products into analytics events by handing them to the
 * shelf-detail and cart tracking managers. Product clicks are reported right away: ModelManager
 * builds a product domain model with fixed defaults, the UI position is stamped on it, and the
 * click is reported as coming from the add button. Add-to-cart and cart-update tracking run inside
 * launchTask, where they look up the shop by id and read cart figures. Add-to-cart also reads the
 * home address and the current coordinates. Each event is sent only when the shop is found, and
 * add-to-cart also needs model.data.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.manager.interfaces.ModelManager
import com.renretix.detail.businesslogic.usecases.FindShopById
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.tracking.attr.ClickLocation
import com.renretix.detail.entities.ui.shelve.GroceriesOneClickProductUiModel
import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.CartTrackingManager
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.Shop

class OneClickTrackingManager(
    private val shelveDetailTrackingManager: ShelveDetailTrackingManager,
    private val modelManager: ModelManager,
    private val findShopById: FindShopById,
    private val cartTrackingManager: CartTrackingManager,
    private val cartRepository: CartRepository,
    private val location: LocationDataRepository,
) {
    /**
     * Does nothing when model.data is null. The search, upselling and photo flags are sent as
     * false, the searched text as empty, and the domain model is built with an empty
     * SimpleMenuSection and no measurement units.
     */
    internal fun trackProductClicked(shop: Shop, model: GroceriesOneClickProductUiModel) {
        model.data?.let { product ->
            shelveDetailTrackingManager.trackProductClicked(
                shop = shop,
                productModel = modelManager.asProductDomainModel(
                    shopId = shop.id,
                    showMoreProducts = false,
                    hidePrice = product.isHidesPrice,
                    menuProduct = product,
                    menuSection = SimpleMenuSection(),
                    discount = product.discount.toDouble(),
                    measurementUnits = null,
                    query = String.empty(),
                    isAdultUser = false
                ).apply {
                    // Copies the item's list position from the UI model onto the built domain
                    // model before it is passed on, so the event records where the item sat.
                    position = model.position
                },
                productClickedSection = model.clickedSection,
                upsellingItem = false,
                sectionHasPhoto = false,
                searchIsSuggested = false,
                searchIsOrganic = false,
                productSearched = String.empty(),
                clickLocation = ClickLocation.ADD_BUTTON.data
            )
        }
    }

    /**
     * The shop lookup and cart read run before model.data is checked. So a product with null data
     * still costs those calls but sends no event.
     */
    internal fun trackAddToCart(model: GroceriesOneClickProductUiModel) {
        launchTask {
            val shop = findShopById(model.shopId)
            // Takes the cart state's total here, while trackCartUpdated reports the cart amount's
            // subTotal.
            val cartAmount = cartRepository.getCartState().total
            // Uses the home address street, or an empty string when there is none, and sends it as
            // the location address.
            val address = location.getHomeAddress()?.street.orEmpty()
            model.data?.let {
                if (shop != null) {
                    // Latitude and longitude are read when the event is built and sent as strings
                    // through toString.
                    cartTrackingManager.trackAddToCart(
                        shop = shop,
                        menuProduct = it,
                        featuredProduct = false,
                        errorsQuantity = 0,
                        eventOrigin = ONE_CLICK,
                        upsellingItem = false,
                        cuisineMain = shop.shopMainCuisine.orEmpty(),
                        productClickedSection = model.clickedSection,
                        filterText = String.empty(),
                        hasPrescriptionPhoto = false,
                        locationAddress = address,
                        locationLat = location.getCurrentLatitude().toString(),
                        locationLon = location.getCurrentLongitude().toString(),
                        cartValue = cartAmount,
                        menuSection = model.menuSection
                    )
                }
            }
        }
    }

    /**
     * cartUpdate is passed on unchanged as the cart update type. Unlike add-to-cart, this path
     * does not need model.data, only a shop that was found.
     */
    internal fun trackCartUpdated(
        model: GroceriesOneClickProductUiModel,
        cartUpdate: String,
    ) {
        launchTask {
            val shop = findShopById(model.shopId)
            val cartTotalPrice = cartRepository.getCartAmount().subTotal
            // Gets the quantity of this product now in the cart and narrows it to Int with toInt.
            val productQuantity = cartRepository.getProductQuantity(model.productId).toInt()
            shop?.let {
                cartTrackingManager.trackCartUpdate(
                    shop = it,
                    cartQuantity = productQuantity,
                    cartUpdateType = cartUpdate,
                    productUpdatedId = model.productId.toString(),
                    cartValue = cartTotalPrice,
                    isRepeatOrder = false,
                )
            }
        }
    }

    /**
     * Holds the string values this tracking code works with, including the event origin used by
     * trackAddToCart.
     */
    companion object {
        const val LESS_QUANTITY = "less_quantity"
        const val MORE_QUANTITY = "more_quantity"
        /**
         * Sent as the event origin of every one-click add-to-cart.
         */
        const val ONE_CLICK = "one_click"
    }
}
