/*
 * Feeds the checkout's donation row. fetchDonationCampaigns loads the campaign for the user's
 * country, stores it as the selected provider and publishes it. The row asks canBeShown,
 * hasDonationsToSelect and donationAmount when drawing. Amount changes and clicks are tracked
 * through DonationsTracking.
 */
package com.renretix.donation.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.donation.businesslogic.repositories.DonationRepository
import com.renretix.donation.businesslogic.tracking.DonationsTracking
import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.services.repositories.GetDonationInfo
import com.renretix.models.location.repositories.LocationDataRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The checkout's donation row: the country's campaign, offered while the order can carry a
 * donation, and the amount chosen for it.
 */
class DonationActionViewModel(
    private val getDonationInfo: GetDonationInfo,
    private val donationRepository: DonationRepository,
    private val donationTracking: DonationsTracking,
    private val locationDataRepository: LocationDataRepository
) : BaseViewModel() {

    private val mutableDonationSummary = MutableLiveData<DonationCampaignSummary?>()
    val donationSummary: LiveData<DonationCampaignSummary?> = mutableDonationSummary

    fun canBeShown(): Boolean = donationRepository.canDonate()

    /**
     * A campaign that can't be fetched hides the row.
     */
    fun fetchDonationCampaigns() {
        // Any exception from the fetch or the store posts null, so hasDonationsToSelect turns
        // false.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> mutableDonationSummary.postValue(null) }
        viewModelScope.launch(exceptionHandler) {
            val summary = getDonationInfo(locationDataRepository.getCountryId().toString())
            // Stored before posting, so the repository has the campaign by the time observers hear
            // of it.
            donationRepository.setDonationProviderSelected(summary)
            mutableDonationSummary.postValue(summary)
        }
    }

    /**
     * Reads the current value. postValue delivers later, so right after a fetch this can still be
     * false.
     */
    fun hasDonationsToSelect(): Boolean = donationSummary.value != null

    fun hasDonationSelected(): Boolean = donationRepository.getDonationSelected() != null

    /**
     * The chosen amount without decimals when it has none, e.g. 50.0 gives "50" and 12.5 "12.5".
     */
    fun donationAmount(): String = donationRepository.getDonationSelected()?.amount?.let {
        // The remainder is 0.0 only for whole amounts. With nothing selected, the result is an
        // empty string.
        if (it % 1.0 == 0.0) it.toLong().toString() else it.toString()
    }.orEmpty()

    /**
     * Sends a null amount when nothing is selected. The action sent is the one set last, or
     * "added" if none was set.
     */
    fun trackDonationOptionModified() =
        donationTracking.trackDonationModified(donationRepository.getDonationSelected()?.amount)

    fun trackDonationClicked() = donationTracking.trackDonationClicked()
}
