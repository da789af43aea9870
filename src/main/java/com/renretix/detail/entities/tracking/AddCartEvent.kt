/*
 * Holds one add-to-cart event as a flat set of mutable properties with no logic of its own, so a
 * caller sets only what it knows and leaves the rest at its start value. Numbers start at zero,
 * flags at false and most texts at an empty string. productName, shopName, screenType and
 * eventOrigin start as null instead, so anything reading the event must handle both empty and null
 * texts.
 */
package com.renretix.detail.entities.tracking

import com.renretix.detail.entities.tracking.attr.EventOrigin
import com.renretix.models.extensions.empty

/**
 * The values of one add-to-cart event; ProductTrackingRepository fills them and the tracking data
 * source sends each one as a property.
 */
class AddCartEvent {
    var mandatoryChoiceQuantitySelected: Int = 0
    var optionalChoiceQuantitySelected: Int = 0
    var productLimitQuantity: Int = 0
    var categoryIndex: Int = 0
    var hasPhoto: String = String.empty()
    var isMostOrdered: Boolean = false
    var configurationErrorQuantity: Int = 0
    var taxRate: Double = 0.0
    var productDetail: Boolean = false
    var productSku: String = String.empty()
    var productQuantity: Int = 0
    var productName: String? = null
    var productCategory: String = String.empty()
    var productUnitSalePrice: Double = 0.0
    var productUnitPrice: Double = 0.0
    var productSearched: String = String.empty()
    var shopId: Long = 0
    var businessType: String = String.empty()
    var shopName: String? = null
    var discount: Int = 0
    var cuisineMain: String = String.empty()
    var upSellingItem: Boolean = false
    var menuSection: String = String.empty()
    var popularProduct: Boolean = false
    var prescriptionPhoto: Boolean = false
    var featuredProduct: Boolean = false
    var cartValue: Double = 0.0
    var cartStatus: String = String.empty()
    var substitutionOption: String = String.empty()
    var userId: Long = 0
    var appVersion: String = String.empty()
    var displaySize: Double = 0.0
    var deviceManufacturer: String = String.empty()
    var deviceModel: String = String.empty()
    var device: String = String.empty()
    var screenType: String? = null
    /**
     * Stays null until an origin is assigned; EventOrigin?.orNoSet() gives a text to report for
     * that null case.
     */
    var eventOrigin: EventOrigin? = null
    var shopMainCuisine: String = String.empty()
}
