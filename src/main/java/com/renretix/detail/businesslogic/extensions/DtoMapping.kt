package com.renretix.detail.businesslogic.extensions

import com.renretix.detail.services.dto.ShopDto
import com.renretix.models.models.shopping.Shop

/**
 * Builds a Shop field by field from the DTO. Any Shop field not set here keeps its default.
 */
fun ShopDto.toShopEntity(): Shop {
    val shop = Shop()
    shop.acceptsPreOrder = acceptsPreOrder
    shop.acceptingVouchers = acceptsVouchers
    shop.acceptsPreOrder = acceptsPreOrder
    shop.address = address
    shop.categories = allCategories
    shop.areas = areas
    shop.authAndCaptureEnabled = authAndCaptureEnabled
    shop.benefits = benefits
    shop.billingInfo = billingInfo
    shop.bromatologyCode = bromatologyCode
    // A nested business category id takes precedence, with the flat businessCategoryId as the
    // fallback.
    shop.businessCategoryId = businessCategory?.id ?: businessCategoryId
    shop.businessType = businessType
    shop.capacityCheck = capacityCheck
    // Nullable lists become new ArrayLists, so Shop gets its own list and a null source becomes an
    // empty list instead of null.
    shop.categoriesObject = ArrayList(categories ?: emptyList())
    shop.channels = ArrayList(channels ?: emptyList())
    shop.closedReason = closedReason
    shop.country = country
    shop.deliversToCoordinates = deliversToCoordinates
    shop.deliveryInfo = deliveryInfo
    shop.deliveryTime = deliveryTime
    shop.deliveryTimeId = deliveryTimeId
    shop.deliveryTimeMaxMinutes = deliveryTimeMaxMinutes
    shop.deliveryTimeMinMinutes = deliveryTimeMinMinutes
    shop.deliveryTimeOrder = deliveryTimeOrder
    // This is set from the raw delivery type string.
    shop.deliveryType = deliveryTypeString
    shop.deliveryZoneId = deliveryZoneId
    shop.description = description
    shop.discount = discount
    shop.favoriteByOrders = favoriteByOrders
    // favorite comes from favoriteByUser; favoriteByOrders is mapped separately above.
    shop.favorite = favoriteByUser
    shop.food = food
    shop.foodCategories = ArrayList(foodCategories ?: emptyList())
    shop.generalScore = generalScore
    shop.generateFinalUserDocuments = generateFinalUserDocuments
    shop.goldVip = goldVip
    shop.hasCatalogueCategories = hasCatalogueCategories
    shop.headerCustom = headerCustom
    shop.headerImage = headerImage
    shop.homeVip = homeVip
    shop.id = id
    shop.identityCardBehaviourString = identityCardBehaviourString
    // The DTO's is-prefixed flags map onto Shop properties without the prefix.
    shop.darkstore = isDarkstore
    shop.express = isExpress
    shop.new = isNew
    shop.pickUp = isPickup
    shop.latitude = latitude
    shop.restaurantLink = link
    shop.logo = logo
    shop.longitude = longitude
    shop.mandatoryAddressConfirmation = mandatoryAddressConfirmation
    shop.mandatoryIdentityCard = mandatoryIdentityCard
    shop.mandatoryPaymentAmount = mandatoryPaymentAmount
    shop.maxProductQuantity = maxProductQuantity
    shop.maxShippingAmount = maxShippingAmount
    shop.menuType = menuType
    shop.minDeliveryAmount = minDeliveryAmount
    shop.name = name
    shop.needBromatologyCheck = needBromatologyCheck
    shop.nextHour = nextHour
    shop.opened = opened
    shop.paymentMethods = ArrayList(paymentMethods ?: emptyList())
    shop.phone = phone
    shop.publicPhone = publicPhone
    shop.avgRating = avgRating
    shop.ratingScore = ratingScore
    shop.restaurantRegisteredDate = restaurantRegisteredDate
    shop.restaurantTypeId = restaurantTypeId
    shop.restaurantSchedule = ArrayList(schedules ?: emptyList())
    shop.service = service
    shop.shippingAmount = shippingAmount
    shop.restaurantShippingAmountIsPerecentage = shippingAmountIsPercentage
    shop.shippingAmountRanges = ArrayList(shippingAmountRanges ?: emptyList())
    shop.shippingTax = shippingTax
    shop.shopMainCuisine = shopMainCuisine
    shop.shopperType = shopperType
    shop.sortingDistance = sortingDistance
    shop.speed = speed
    shop.stamps = stamps
    shop.state = state
    shop.topCategories = topCategories
    shop.useLiveOrderTracking = useLiveOrderTracking
    shop.validReviewsCount = validReviewsCount
    shop.variableShippingFee = variableShippingFee
    shop.vendorSponsoring = vendorSponsoring
    shop.weighing = weighing
    shop.withLogistics = withLogistics
    return shop
}
