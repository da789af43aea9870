/*
 * Declares ten suspending feature-flag queries, each returning a Boolean. The interface is
 * internal to the module, and FlagNetworkDataSourceImpl answers each query through the flag
 * executor's callback API.
 */
package com.renretix.orderstatus.services.repositories.flag

internal interface FlagNetworkDataSource {
    suspend fun isChatEnabled(): Boolean
    suspend fun isFeedbackWebReviewForVertical(): Boolean
    suspend fun isAbTestVendorDelivery(): Boolean
    suspend fun isCourierShareOrderStatusEnabled(): Boolean
    suspend fun hideCallToVendor(): Boolean
    suspend fun isNewVerticalsReview(): Boolean
    suspend fun isFeedbackWebReviewForRider(): Boolean
    suspend fun isErrorConnectionEnabled(): Boolean
    suspend fun isCanceledScreenEnabled(): Boolean
    suspend fun isPickUpOrderEnabled(): Boolean
}
