/*
 * Holds one shop record as it arrives as JSON and is read by Gson, with nested objects parsed into
 * the shared model types for address, country, billing, delivery, schedules, shipping, payment
 * methods and stamps. Gson matches each JSON key to the property named in its @SerializedName
 * annotation, so a property's Kotlin name and its wire key can differ. The class has no methods
 * and no shared state; every value is fixed once the object is built. Most fields fall back to an
 * empty string, zero, false or null when the Kotlin constructor is called without them.
 */
package com.renretix.detail.services.dto

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Until
import com.renretix.models.extensions.empty
import com.renretix.models.models.Benefit
import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.filter.shops.Category
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Country
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.DeliveryInfo
import com.renretix.models.models.shopping.RestaurantSchedule
import com.renretix.models.models.shopping.ShippingAmountRange
import com.renretix.models.models.shopping.ShippingTax
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.BillingInfo
import com.renretix.models.models.shopping.shop.MenuType
import com.renretix.models.models.stamps.Stamp

data class ShopDto(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = String.empty(),
    @SerializedName("acceptsPreOrder")
    val acceptsPreOrder: Boolean = false,
    @SerializedName("acceptsVouchers")
    val acceptsVouchers: Boolean = false,
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("allCategories")
    val allCategories: String? = null,
    @SerializedName("areas")
    val areas: String? = null,
    @SerializedName("authAndCaptureEnabled")
    val authAndCaptureEnabled: Boolean = false,
    @SerializedName("benefits")
    val benefits: List<Benefit>?,
    @SerializedName("billingInfo")
    val billingInfo: BillingInfo? = null,
    @SerializedName("bromatologyCode")
    val bromatologyCode: String?,
    @SerializedName("businessCategory")
    val businessCategory: BusinessCategory? = null,
    @SerializedName("businessCategoryId")
    val businessCategoryId: Long? = null,
    @SerializedName("businessType")
    val businessType: String = String.empty(),
    @SerializedName("capacityCheck")
    val capacityCheck: Boolean = false,
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("channels")
    val channels: List<Int>?,
    @SerializedName("closedReason")
    val closedReason: String? = null,
    @SerializedName("country")
    val country: Country? = null,
    @SerializedName("delivers")
    val deliversToCoordinates: Boolean = false,
    @SerializedName("deliveryInfo")
    val deliveryInfo: DeliveryInfo? = null,
    @SerializedName("deliveryTime")
    val deliveryTime: String = String.empty(),
    @SerializedName("deliveryTimeId")
    val deliveryTimeId: Int = 0,
    @SerializedName("deliveryTimeMaxMinutes")
    val deliveryTimeMaxMinutes: Int = 0,
    @SerializedName("deliveryTimeMinMinutes")
    val deliveryTimeMinMinutes: Int = 0,
    @SerializedName("deliveryTimeOrder")
    val deliveryTimeOrder: Double = 0.0,
    @SerializedName("deliveryType")
    val deliveryTypeString: String = String.empty(),
    @SerializedName("deliveryZoneId")
    val deliveryZoneId: Int = 0,
    @SerializedName("description")
    val description: String = String.empty(),
    @SerializedName("discount")
    val discount: Int = 0,
    @SerializedName(value = "favoriteByUser", alternate = ["isFavorite"])
    val favoriteByUser: Boolean = false,
    @SerializedName("favoriteByOrders")
    val favoriteByOrders: Boolean = false,
    @SerializedName("food")
    val food: Double? = null,
    @SerializedName("foodCategories")
    val foodCategories: List<Category>?,
    @SerializedName("generalScore")
    val generalScore: Double? = null,
    @SerializedName("generateFinalUserDocuments")
    val generateFinalUserDocuments: Boolean = false,
    @SerializedName("isGoldVip")
    val goldVip: Boolean = false,
    @SerializedName("hasCatalogueCategories")
    val hasCatalogueCategories: Boolean = false,
    @SerializedName("headerImage")
    val headerImage: String? = null,
    @SerializedName("headerCustom")
    val headerCustom: Boolean = false,
    @SerializedName("homeVip")
    val homeVip: Boolean = false,
    @SerializedName("identityCardBehaviour")
    val identityCardBehaviourString: String = String.empty(),
    @SerializedName("isDarkstore")
    val isDarkstore: Boolean = false,
    @SerializedName("isExpress")
    val isExpress: Boolean = false,
    @SerializedName("isNew")
    val isNew: Boolean = false,
    @SerializedName("isPickup")
    val isPickup: Boolean = false,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("link")
    val link: String = String.empty(),
    @SerializedName("logo")
    val logo: String = String.empty(),
    @SerializedName("mandatoryAddressConfirmation")
    val mandatoryAddressConfirmation: Boolean = false,
    @SerializedName("mandatoryIdentityCard")
    val mandatoryIdentityCard: Boolean = false,
    @SerializedName("mandatoryPaymentAmount")
    val mandatoryPaymentAmount: Boolean = false,
    @SerializedName("maxProductQuantity")
    val maxProductQuantity: Int = 0,
    @SerializedName("maxShippingAmount")
    val maxShippingAmount: Double = 0.0,
    @SerializedName("menu")
    val menuType: MenuType = MenuType(),
    @SerializedName("minDeliveryAmount")
    val minDeliveryAmount: Double = 0.0,
    @SerializedName("needBromatologyCheck")
    val needBromatologyCheck: Boolean = false,
    @SerializedName("nextHour")
    val nextHour: String = String.empty(),
    @SerializedName("opened")
    val opened: Int = Shop.ShopStatus.OPEN.status,
    @SerializedName("paymentMethods")
    @Until(1.1)
    val paymentMethods: List<PaymentMethod>?,
    @SerializedName("phone")
    val phone: String = String.empty(),
    @SerializedName("publicPhone")
    val publicPhone: String = String.empty(),
    @SerializedName("rating")
    val avgRating: String = String.empty(),
    @SerializedName("ratingScore")
    val ratingScore: String? = null,
    @SerializedName("restaurantRegisteredDate")
    val restaurantRegisteredDate: String? = null,
    @SerializedName("restaurantTypeId")
    val restaurantTypeId: Int = 0,
    @SerializedName("schedules")
    val schedules: List<RestaurantSchedule>?,
    @SerializedName("service")
    val service: Double? = null,
    @SerializedName("shippingAmount")
    val shippingAmount: Double? = null,
    @SerializedName("shippingAmountIsPercentage")
    val shippingAmountIsPercentage: Boolean = false,
    @SerializedName("shippingAmountRanges")
    val shippingAmountRanges: List<ShippingAmountRange>?,
    @SerializedName("shippingTax")
    val shippingTax: ShippingTax? = null,
    @SerializedName("shopMainCuisine")
    val shopMainCuisine: String? = null,
    @SerializedName("shopperType")
    val shopperType: String? = null,
    @SerializedName("sortingDistance")
    val sortingDistance: Double? = null,
    @SerializedName("speed")
    val speed: Double? = null,
    @SerializedName("stamps")
    val stamps: Stamp? = null,
    @SerializedName("state")
    val state: String = String.empty(),
    @SerializedName("topCategories")
    val topCategories: String = String.empty(),
    @SerializedName("useLiveOrderTracking")
    val useLiveOrderTracking: Boolean = false,
    @SerializedName("validReviewsCount")
    val validReviewsCount: Int = 0,
    @SerializedName("variableShippingFee")
    val variableShippingFee: Boolean = false,
    @SerializedName("vendorSponsoring")
    val vendorSponsoring: String? = null,
    @SerializedName("weighing")
    val weighing: Double = 0.0,
    @SerializedName("withLogistics")
    val withLogistics: Boolean = false
)
