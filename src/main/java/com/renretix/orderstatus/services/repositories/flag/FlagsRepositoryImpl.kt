/*
 * Answers each feature-flag question by delegating straight to the network data source, with no
 * caching, defaults or error handling of its own. Each method suspends for as long as the matching
 * data-source call does, and any exception that call throws reaches the caller unchanged.
 */
package com.renretix.orderstatus.services.repositories.flag

/**
 * Internal, so only code in this module can build it; code elsewhere sees it through the
 * FlagsRepository interface.
 */
internal class FlagsRepositoryImpl(
    private val flagNetworkDataSource: FlagNetworkDataSource
) : FlagsRepository {

    /**
     * Every call asks the data source again, so two reads can differ if the flag changes between
     * them.
     */
    override suspend fun hideCallToVendor(): Boolean {
        return flagNetworkDataSource.hideCallToVendor()
    }

    override suspend fun isAbTestVendorDelivery(): Boolean {
        return flagNetworkDataSource.isAbTestVendorDelivery()
    }

    override suspend fun isCanceledScreenEnabled(): Boolean {
        return flagNetworkDataSource.isCanceledScreenEnabled()
    }

    override suspend fun isChatEnabled(): Boolean {
        return flagNetworkDataSource.isChatEnabled()
    }

    override suspend fun isCourierShareOrderStatusEnabled(): Boolean {
        return flagNetworkDataSource.isCourierShareOrderStatusEnabled()
    }

    override suspend fun isErrorConnectionEnabled(): Boolean {
        return flagNetworkDataSource.isErrorConnectionEnabled()
    }

    override suspend fun isFeedbackWebReviewForRider(): Boolean {
        return flagNetworkDataSource.isFeedbackWebReviewForRider()
    }

    override suspend fun isFeedbackWebReviewForVertical(): Boolean {
        return flagNetworkDataSource.isFeedbackWebReviewForVertical()
    }

    override suspend fun isNewVerticalsReview(): Boolean {
        return flagNetworkDataSource.isNewVerticalsReview()
    }

    override suspend fun isPickUpOrderEnabled(): Boolean {
        return flagNetworkDataSource.isPickUpOrderEnabled()
    }
}
