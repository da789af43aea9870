package com.renretix.orderstatus.utils.helper

/**
 * The order status feature flags as last read: the start-up flags (FlagsInitialization, the shop
 * list) and those the order status screens read. Each reads false until it has been read once.
 */
object OrderStatusFlagState {
    var orderStatusModuleEnabled = false
    var orderStatusMapEnabled = false
    var orderStatusCardsEnabled = false
    var errorConnectionEnabled = false
    var algoliaOrderModuleEnabled = false
    var chatEnabled = false
    var canceledEnabled = false
    var hideCallToVendor = false
    var courierShareOrderStatusEnabled = false
    var newVerticalsReview = false
    var feedbackWebReviewForRider = false
    var feedbackWebReviewForVertical = false
    var isPickUpOrderEnabled = false
    var isAbTestVendorDeliveryEnabled = false

    val isOrderStatusModuleEnabled: Boolean get() = orderStatusModuleEnabled
    val isOrderStatusMapEnabled: Boolean get() = orderStatusMapEnabled
    val isOrderStatusCardsEnabled: Boolean get() = orderStatusCardsEnabled
    val isErrorConnectionEnabled: Boolean get() = errorConnectionEnabled
    val isCanceledEnabled: Boolean get() = canceledEnabled
    val isCourierShareOrderStatusEnabled: Boolean get() = courierShareOrderStatusEnabled
    val isFeedbackWebReviewForRider: Boolean get() = feedbackWebReviewForRider

    fun isNewVerticalsReview(): Boolean = newVerticalsReview

    fun isFeedbackWebReviewForVertical(): Boolean = feedbackWebReviewForVertical
}
