/*
 * Builds a new Shop from a ShopDto by copying fields one by one, using both property assignment
 * and setter calls on Shop. Most values pass through unchanged, nulls included. A few are renamed
 * on the way. Several nullable list fields are wrapped in new ArrayLists, so a missing list
 * becomes an empty one. Other lists, such as benefits and topCategories, are assigned as they are.
 * Apart from the business category fallback, nothing is validated or defaulted.
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.detail.services.dto.ShopDto
import com.renretix.models.models.shopping.Shop

fun ShopDto.toShopEntity(): Shop {
    val shop = Shop()
    shop.setAcceptsPreOrder(acceptsPreOrder)
    shop.setAcceptingVouchers(acceptsVouchers)
    shop.setAcceptsPreOrder(acceptsPreOrder)
    shop.setAddress(address)
    // allCategories fills categories, while the DTO's own categories list goes to categoriesObject
    // further down.
    shop.categories = allCategories
    shop.setAreas(areas)
    shop.setAuthAndCaptureEnabled(authAndCaptureEnabled)
    shop.benefits = benefits
    shop.billingInfo = billingInfo
    shop.bromatologyCode = bromatologyCode
    // The nested businessCategory's id wins. The flat businessCategoryId is used only when the
    // nested object or its id is null.
    shop.businessCategoryId = businessCategory?.id ?: businessCategoryId
    shop.setBusinessType(businessType)
    shop.capacityCheck = capacityCheck
    // A null list becomes empty. A non-null list is copied, so later changes to the Shop's list
    // leave the DTO's list alone.
    shop.categoriesObject = ArrayList(categories ?: emptyList())
    shop.channels = ArrayList(channels ?: emptyList())
    shop.setClosedReason(closedReason)
    shop.country = country
    shop.setDeliversToCoordinates(deliversToCoordinates)
    shop.deliveryInfo = deliveryInfo
    shop.deliveryTime = deliveryTime
    shop.deliveryTimeId = deliveryTimeId
    shop.deliveryTimeMaxMinutes = deliveryTimeMaxMinutes
    shop.deliveryTimeMinMinutes = deliveryTimeMinMinutes
    shop.setDeliveryTimeOrder(deliveryTimeOrder)
    shop.deliveryType = deliveryTypeString
    shop.deliveryZoneId = deliveryZoneId
    shop.description = description
    shop.discount = discount
    shop.setFavoriteByOrders(favoriteByOrders)
    // favoriteByUser sets the general favorite flag, which is separate from favoriteByOrders
    // above.
    shop.setFavorite(favoriteByUser)
    shop.food = food
    shop.foodCategories = ArrayList(foodCategories ?: emptyList())
    shop.generalScore = generalScore
    shop.generateFinalUserDocuments = generateFinalUserDocuments
    shop.setGoldVip(goldVip)
    shop.setHasCatalogueCategories(hasCatalogueCategories)
    shop.setHeaderCustom(headerCustom)
    shop.headerImage = headerImage
    shop.setHomeVip(homeVip)
    shop.id = id
    shop.setIdentityCardBehaviourString(identityCardBehaviourString)
    shop.setDarkstore(isDarkstore)
    shop.setExpress(isExpress)
    shop.setNew(isNew)
    shop.setPickUp(isPickup)
    shop.latitude = latitude
    // The DTO's link is stored as restaurantLink.
    shop.restaurantLink = link
    shop.logo = logo
    shop.longitude = longitude
    shop.mandatoryAddressConfirmation = mandatoryAddressConfirmation
    shop.setMandatoryIdentityCard(mandatoryIdentityCard)
    shop.mandatoryPaymentAmount = mandatoryPaymentAmount
    shop.maxProductQuantity = maxProductQuantity
    shop.maxShippingAmount = maxShippingAmount
    shop.menuType = menuType
    shop.minDeliveryAmount = minDeliveryAmount
    shop.name = name
    shop.setNeedBromatologyCheck(needBromatologyCheck)
    shop.nextHour = nextHour
    shop.opened = opened
    shop.paymentMethods = ArrayList(paymentMethods ?: emptyList())
    shop.phone = phone
    shop.publicPhone = publicPhone
    shop.avgRating = avgRating
    shop.ratingScore = ratingScore
    shop.setRestaurantRegisteredDate(restaurantRegisteredDate)
    shop.setRestaurantTypeId(restaurantTypeId)
    // schedules is stored as restaurantSchedule, wrapped in a new list like the other nullable
    // lists.
    shop.restaurantSchedule = ArrayList(schedules ?: emptyList())
    shop.service = service
    shop.shippingAmount = shippingAmount
    shop.setRestaurantShippingAmountIsPerecentage(shippingAmountIsPercentage)
    shop.shippingAmountRanges = ArrayList(shippingAmountRanges ?: emptyList())
    shop.shippingTax = shippingTax
    shop.shopMainCuisine = shopMainCuisine
    shop.shopperType = shopperType
    shop.setSortingDistance(sortingDistance)
    shop.speed = speed
    shop.stamps = stamps
    shop.state = state
    shop.topCategories = topCategories
    shop.setUseLiveOrderTracking(useLiveOrderTracking)
    shop.validReviewsCount = validReviewsCount
    shop.variableShippingFee = variableShippingFee
    shop.vendorSponsoring = vendorSponsoring
    shop.setWeighing(weighing)
    shop.setWithLogistics(withLogistics)
    return shop
}
