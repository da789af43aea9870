/*
 * Turns one AddCartEvent into a single add-to-cart analytics event and sends it through
 * TrackingManager. createEvent starts the event from the name held by DetailEvents.ADD_TO_CART.
 * The private Event.add extension turns each DetailAttribute into its attr key for addProperty.
 * addToCart chains those calls and ends with send(). The chain works because each addProperty call
 * returns an Event that the next add is called on, so properties pile up on that chain before it
 * is sent.
 */
package com.renretix.detail.businesslogic.datasource.impl

import com.renretix.detail.businesslogic.datasource.ProductTrackingDataSource
import com.renretix.detail.entities.tracking.AddCartEvent
import com.renretix.detail.entities.tracking.attr.DetailAttribute
import com.renretix.detail.entities.tracking.attr.orNoSet
import com.renretix.detail.entities.tracking.event.DetailEvents
import com.renretix.models.extensions.orNoSet
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

/**
 * Holds no state of its own; each call works only from its argument.
 */
internal class ProductTrackingDataSourceImpl : ProductTrackingDataSource {

    /**
     * Only the event name is taken from the DetailEvents entry; no properties are attached here.
     */
    private fun createEvent(event: DetailEvents) = TrackingManager.createEvent(event.eventName)

    /**
     * Returns whatever addProperty returns, which lets the calls be chained. The value is passed
     * on as given, null included. The key is the attribute's attr string, not the enum entry
     * itself.
     */
    private fun Event.add(attribute: DetailAttribute, value: Any?) = addProperty(attribute.attr, value)

    override fun addToCart(addCartEvent: AddCartEvent) {
        // Every field is added before the single send() at the end of the chain. productUnitPrice
        // is written twice, once under PRODUCT_UNIT_PRICE and once under PRICE. screenType and
        // eventOrigin are the only values passed through orNoSet() first; every other field is
        // added exactly as AddCartEvent holds it.
        createEvent(DetailEvents.ADD_TO_CART)
            .add(DetailAttribute.PRODUCT_MANDATORY_CHOICE_QUANTITY_SELECTED, addCartEvent.mandatoryChoiceQuantitySelected)
            .add(DetailAttribute.PRODUCT_OPTIONAL_CHOICE_QUANTITY_SELECTED, addCartEvent.optionalChoiceQuantitySelected)
            .add(DetailAttribute.PRODUCT_LIMIT_QUANTITY, addCartEvent.productLimitQuantity)
            .add(DetailAttribute.PRODUCT_CATEGORY_INDEX, addCartEvent.categoryIndex)
            .add(DetailAttribute.PRODUCT_HAS_PHOTO, addCartEvent.hasPhoto)
            .add(DetailAttribute.PRODUCT_IS_MOST_ORDERED, addCartEvent.isMostOrdered)
            .add(DetailAttribute.PRODUCT_CONFIGURATION_ERROR_QTY, addCartEvent.configurationErrorQuantity)
            .add(DetailAttribute.PRODUCT_TAX_RATE, addCartEvent.taxRate)
            .add(DetailAttribute.PRODUCT_DETAILS, addCartEvent.productDetail)
            .add(DetailAttribute.PRODUCT_SKU, addCartEvent.productSku)
            .add(DetailAttribute.PRODUCT_QUANTITY, addCartEvent.productQuantity)
            .add(DetailAttribute.PRODUCT_NAME, addCartEvent.productName)
            .add(DetailAttribute.PRODUCT_CATEGORY, addCartEvent.productCategory)
            .add(DetailAttribute.PRODUCT_UNIT_SALE_PRICE, addCartEvent.productUnitSalePrice)
            .add(DetailAttribute.PRODUCT_UNIT_PRICE, addCartEvent.productUnitPrice)
            .add(DetailAttribute.PRODUCT_SEARCHED, addCartEvent.productSearched)
            .add(DetailAttribute.SHOP_ID, addCartEvent.shopId)
            .add(DetailAttribute.BUSINESS_TYPE, addCartEvent.businessType)
            .add(DetailAttribute.SHOP_NAME, addCartEvent.shopName)
            .add(DetailAttribute.DISCOUNT, addCartEvent.discount)
            .add(DetailAttribute.CUISINE_MAIN, addCartEvent.cuisineMain)
            .add(DetailAttribute.UP_SELLING_ITEM, addCartEvent.upSellingItem)
            .add(DetailAttribute.MENU_SECTION, addCartEvent.menuSection)
            .add(DetailAttribute.PRICE, addCartEvent.productUnitPrice)
            .add(DetailAttribute.POPULAR_PRODUCT, addCartEvent.popularProduct)
            .add(DetailAttribute.PRESCRIPTION_PHOTO, addCartEvent.prescriptionPhoto)
            .add(DetailAttribute.FEATURED_PRODUCT, addCartEvent.featuredProduct)
            .add(DetailAttribute.CART_VALUE, addCartEvent.cartValue)
            .add(DetailAttribute.CART_STATUS, addCartEvent.cartStatus)
            .add(DetailAttribute.SUBSTITUTION_OPTION, addCartEvent.substitutionOption)
            .add(DetailAttribute.USER_ID, addCartEvent.userId)
            .add(DetailAttribute.APP_VERSION, addCartEvent.appVersion)
            .add(DetailAttribute.DISPLAY_SIZE, addCartEvent.displaySize)
            .add(DetailAttribute.DEVICE_MANUFACTURER, addCartEvent.deviceManufacturer)
            .add(DetailAttribute.DEVICE_MODEL, addCartEvent.deviceModel)
            .add(DetailAttribute.DEVICE, addCartEvent.device)
            .add(DetailAttribute.SCREEN_TYPE, addCartEvent.screenType.orNoSet())
            .add(DetailAttribute.EVENT_ORIGIN, addCartEvent.eventOrigin.orNoSet())
            .add(DetailAttribute.SHOP_MAIN_CUISINE, addCartEvent.shopMainCuisine)
            .send()
    }
}
