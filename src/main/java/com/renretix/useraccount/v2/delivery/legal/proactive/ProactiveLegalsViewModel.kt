/*
 * Drives the legal acceptance screen: on accept it publishes a LegalsAccepted event and emits
 * CLOSE, and on start it emits whether the country disclaimer applies. Both outputs are one-shot
 * SingleLiveData streams exposed read-only.
 */
package com.renretix.useraccount.v2.delivery.legal.proactive

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.renretix.baseui.arch.SingleLiveData
import com.renretix.useraccount.v2.delivery.legal.CountryDisclaimer
import com.renretix.useraccount.v2.delivery.login.LoginMethod

class ProactiveLegalsViewModel(
    private val legalsEvents: LegalEvents,
    private val countryDisclaimer: CountryDisclaimer,
) : ViewModel() {
    enum class Navigation {
        CLOSE,
    }

    private val mutableNavigation = SingleLiveData<Navigation>()
    val navigation: LiveData<Navigation> = mutableNavigation

    private val mutableShowDisclaimerText = SingleLiveData<Boolean>()
    val showDisclaimerText: LiveData<Boolean> = mutableShowDisclaimerText

    fun onLegalsAccepted(origin: LoginMethod?) {
        // A null origin returns early: no event is published and the screen stays open.
        origin ?: return
        legalsEvents.publish(LegalsAccepted(origin))
        mutableNavigation.value = Navigation.CLOSE
    }

    fun onViewStarted() {
        mutableShowDisclaimerText.value = countryDisclaimer.applyForCurrentCountry()
    }
}
