package com.renretix.shoplist.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.servicecore.repositories.VerticalTextRepository
import com.renretix.tracking.TrackingManager
import org.koin.core.inject

/**
 * The onboarding launcher: the verticals of the current location to start from, and the screen's
 * opening and closing, tracked.
 */
class OnboardingLauncherViewModel : BaseViewModel() {

    private val verticalTextRepository: VerticalTextRepository by inject()

    private val onboardingData = MutableLiveData<List<Vertical>>()

    fun getOnboardingData(): LiveData<List<Vertical>> = onboardingData

    fun init() {
        onboardingData.value = verticalTextRepository.getVerticals()
    }

    fun openActivity() {
        TrackingManager.createEvent(ONBOARDING_OPENED).send()
    }

    /** The close, tracked with whether a vertical was chosen (rather than the close button). */
    fun closeActivity(clickVertical: Boolean = false) {
        TrackingManager.createEvent(ONBOARDING_CLOSED).addProperty(CLICK_VERTICAL, clickVertical).send()
    }

    /** The vertical chosen, tracked by its business type. */
    fun saveClickVertical(vertical: Vertical) {
        TrackingManager.createEvent(ONBOARDING_VERTICAL_CLICKED).addProperty(BUSINESS_TYPE, vertical.businessType).send()
    }

    private companion object {
        const val ONBOARDING_OPENED = "onboarding_launcher.opened"
        const val ONBOARDING_CLOSED = "onboarding_launcher.closed"
        const val ONBOARDING_VERTICAL_CLICKED = "onboarding_launcher.vertical_clicked"
        const val CLICK_VERTICAL = "clickVertical"
        const val BUSINESS_TYPE = "businessType"
    }
}
