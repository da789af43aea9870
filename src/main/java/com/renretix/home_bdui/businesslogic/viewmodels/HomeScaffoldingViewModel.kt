/*
 * Loads the top-level home component structure from the orchestration repository and publishes it
 * as observable data. On success, getHome posts the structure and then fires its LOADED tracking.
 * On failure, it only calls the optional error callback, so any earlier structure stays visible.
 * The companion names components the screen re-fetches on resume.
 */
package com.renretix.home_bdui.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.dtos.TrackingTrigger
import com.renretix.core.backendframework.tracking.BDUITrackingHelper
import com.renretix.home_bdui.services.repositories.HomeOrchestrationRepository

internal class HomeScaffoldingViewModel(
    private val homeOrchestrationRepository: HomeOrchestrationRepository
) : ViewModel() {

    private var _homeScaffolding = MutableLiveData<Component>()
    val homeScaffolding: LiveData<Component> get() = _homeScaffolding

    fun getComponentsToRefresh(): List<String> = ON_RESUME_REFRESH_COMPONENTS

    fun getHome(error: (() -> Unit)? = null) {
        homeOrchestrationRepository.getHomeStructure(
            {
                // postValue lets this callback run off the main thread; observers see only the
                // latest of several quick posts.
                _homeScaffolding.postValue(it)
                BDUITrackingHelper.trackWhenMatchingTrigger(it.tracking, TrackingTrigger.LOADED)
            },
            {
                error?.invoke()
            }
        )
    }

    companion object {
        const val ORDERS_STATUS_CARD = "order_status"
        /**
         * Returned by getComponentsToRefresh; currently only the order status card.
         */
        val ON_RESUME_REFRESH_COMPONENTS = listOf(ORDERS_STATUS_CARD)
    }
}
