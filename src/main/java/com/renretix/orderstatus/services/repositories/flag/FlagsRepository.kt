/*
 * Declares the public form of the feature-flag queries. It has the same ten suspending Boolean
 * methods, with the same names, as the internal FlagNetworkDataSource, so code outside the module
 * can depend on it.
 */
package com.renretix.orderstatus.services.repositories.flag

interface FlagsRepository {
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
