/*
 * Turns scan, security and validate clicks into CardFormEvent values, each wrapped in a new Event
 * and posted to eventTriggered.
 */
package com.renretix.checkout.cardform.viewmodel

import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.utils.Event

class CardFormEventViewModel : BaseViewModel() {

    internal val eventTriggered = MutableLiveData<Event<CardFormEvent>>()

    fun cardScanClicked() {
        eventTriggered.postValue(Event(CardFormEvent.ScanClicked()))
    }

    fun securityClicked() {
        eventTriggered.postValue(Event(CardFormEvent.SecurityClicked()))
    }

    fun validateClicked() {
        eventTriggered.postValue(Event(CardFormEvent.ValidateClicked()))
    }
}
