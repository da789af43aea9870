package com.renretix.donation.businesslogic.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.utils.Event

/**
 * Tells the checkout's donation row what happened on the donation screen: the chosen amount
 * changed, or the row was clicked. Each is handled once.
 */
class SharedDonationsRepository {

    private val mutableDonationModified = MutableLiveData<Event<Unit>>()
    val donationModified: LiveData<Event<Unit>> = mutableDonationModified

    private val mutableDonationClicked = MutableLiveData<Event<Unit>>()
    val donationClicked: LiveData<Event<Unit>> = mutableDonationClicked

    fun donationModified() = mutableDonationModified.postValue(Event(Unit))

    fun donationClicked() = mutableDonationClicked.postValue(Event(Unit))
}
