package com.renretix.gtmtracking.shoplist

/**
 * What a page of shops holds, counted for the shop-list events: shops open, closed (with or
 * without pre-order, or for today), with discounts, new, with online payment, stamps, gold VIP,
 * the shops of each channel shown and the shops' ids in order.
 */
class RestaurantQuantityModel {
    var shopOpenQuantity = 0
        private set
    var shopClosedPreOrderQuantity = 0
        private set
    var shopClosedNoPreOrderQuantity = 0
        private set
    var shopClosedTodayQuantity = 0
        private set
    var shopDiscountQuantity = 0
        private set
    var shopNewQuantity = 0
        private set
    var shopOnlinePaymentQuantity = 0
        private set
    var shopDeliveryGuaranteeQuantity = 0
        private set
    var shopMarketingQuantity = 0
        private set
    var shopStampsQuantity = 0
        private set
    var shopGoldVip = 0
        private set
    var quantityRestaurantWithChannels: Map<String, Int> = emptyMap()
    var shopIds: ArrayList<Long> = arrayListOf()

    fun addShopOpenQuantity() { shopOpenQuantity++ }
    fun addShopClosedPreOrderQuantity() { shopClosedPreOrderQuantity++ }
    fun addShopClosedNoPreOrderQuantity() { shopClosedNoPreOrderQuantity++ }
    fun addShopClosedTodayQuantity() { shopClosedTodayQuantity++ }
    fun addShopDiscountQuantity() { shopDiscountQuantity++ }
    fun addShopNewQuantity() { shopNewQuantity++ }
    fun addtShopOnlinePaymentQuantity() { shopOnlinePaymentQuantity++ }
    fun addShopStampsQuantity() { shopStampsQuantity++ }
    fun addShopGoldVip() { shopGoldVip++ }
}
