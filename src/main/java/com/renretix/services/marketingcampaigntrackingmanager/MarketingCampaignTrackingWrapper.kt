/*
 * Builds a MarketingCampaignTrackingManager from a new MarketingCampaignTrackingHelperImpl and the
 * provider's TrackingConnectionManager, then forwards the retrieve-and-store request to it.
 */
package com.renretix.services.marketingcampaigntrackingmanager

import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.tracking.TrackingConnectionManager
import io.reactivex.disposables.Disposable

class MarketingCampaignTrackingWrapper(
        managerProvider: ConnectionManagerProvider
) {

    private val marketingCampaignTrackingHelper: MarketingCampaignTrackingHelper =
            MarketingCampaignTrackingHelperImpl()

    private val trackingConnectionManager: TrackingConnectionManager =
            managerProvider.trackingConnectionManager

    /**
     * Relies on the two fields above already being set, because property initializers run in
     * declaration order.
     */
    private val marketingCampaignTrackingManager: MarketingCampaignTrackingManager =
            MarketingCampaignTrackingManager(marketingCampaignTrackingHelper, trackingConnectionManager)

    /**
     * The Disposable comes straight from the manager and is returned to the caller to hold.
     */
    fun retrieveAndStoreTrackingInformation(
            callback: MarketingCampaignTrackingManager.MarketingCampaignTrackingCallback
    ): Disposable =
            marketingCampaignTrackingManager.retrieveAndStoreTrackingInformation(callback)

}
