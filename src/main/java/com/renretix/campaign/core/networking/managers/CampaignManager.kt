/*
 * Builds the campaign-detail call and hands it to the TaskScheduler wrapped in a
 * PeYaSingleDisposable, together with the error handler and two named schedulers, all resolved
 * from Koin. The success and failure callbacks both forward to the one listener held, and they
 * read it when the answer arrives, not when the call starts.
 */
package com.renretix.campaign.core.networking.managers

import com.renretix.campaign.core.networking.repositories.CampaignRepository
import com.renretix.campaign.core.networking.services.CampaignService
import com.renretix.campaign.models.results.CampaignDetailResult
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.koin.NetworkModule
import io.reactivex.Scheduler
import com.renretix.di.core.get
import org.koin.core.qualifier.named

/**
 * Asks the campaigns service for a campaign's detail and tells the listener its answer.
 */
class CampaignManager : CampaignRepository, PeyaKoinComponent {

    interface Listener {
        fun onCampaignDetailLoaded(responseValue: CampaignDetailResult)
        fun onCampaignDetailFailed(connectionError: ConnectionError)
    }

    /**
     * Only one listener is kept, so a later set replaces the earlier one; an answer that arrives
     * while none is set is dropped.
     */
    private var listener: Listener? = null

    override fun setCampaignListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Each call starts its own request; nothing here cancels or merges overlapping ones.
     */
    override fun getCampaignDetail(campaignId: Long) {
        val apiClient: ApiClient = get()
        // The failure callback passes on only the ConnectionError and drops its other two
        // arguments.
        get<TaskScheduler>().execute(
            PeYaSingleDisposable(
                apiClient.create(CampaignService::class, CampaignService::getCampaignDetail).getCampaignDetail(campaignId),
                get<ErrorHandler>(),
                { listener?.onCampaignDetailLoaded(it) },
                { _, connectionError, _ -> listener?.onCampaignDetailFailed(connectionError) },
                get<Scheduler>(named(NetworkModule.NAMED_IO)),
                get<Scheduler>(named(NetworkModule.NAMED_THREAD))
            )
        )
    }
}
