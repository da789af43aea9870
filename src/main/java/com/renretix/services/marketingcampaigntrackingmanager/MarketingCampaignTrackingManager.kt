package com.renretix.services.marketingcampaigntrackingmanager

import com.renretix.models.tracking.TrackingResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.tracking.TrackingConnectionManager
import io.reactivex.disposables.Disposable

/**
 * Looks up the install's marketing campaign and keeps it. The order being sent waits on the
 * callback, so a failed lookup stores nothing and still lets it go on.
 */
class MarketingCampaignTrackingManager(
    private val marketingCampaignTrackingHelper: MarketingCampaignTrackingHelper,
    private val trackingConnectionManager: TrackingConnectionManager
) {

    fun retrieveAndStoreTrackingInformation(callback: MarketingCampaignTrackingCallback): Disposable =
        trackingConnectionManager.invokeGetTrackingInfo(
            marketingCampaignTrackingHelper.getTrackingParams(),
            object : ConnectionCallback<TrackingResult> {
                override fun serviceDidSuccess(result: TrackingResult) {
                    marketingCampaignTrackingHelper.storeTrackingInformation(result)
                    callback.onSuccessStore()
                }

                override fun serviceDidFail(connectionError: ConnectionError) {
                    callback.onSuccessStore()
                }
            }
        )

    interface MarketingCampaignTrackingCallback {
        fun onSuccessStore()
    }
}
