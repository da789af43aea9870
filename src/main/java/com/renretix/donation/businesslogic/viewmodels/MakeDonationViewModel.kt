/*
 * Loads the donation campaign for the stored provider and country, then publishes the campaign,
 * its option list with the preselected index, and the current option as LiveData.
 * fetchDonationCampaigns starts the load, and onCampaignsSuccess stores the campaign id before
 * configureDonationOptions derives the selection from the repository. setOption and resetOption
 * change only the pending choice held here. sendDonation writes that choice back to the repository
 * and navigates. sendResetDonation reports a deletion that resetOption flagged earlier.
 */
package com.renretix.donation.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.donation.businesslogic.repositories.DonationRepository
import com.renretix.donation.businesslogic.repositories.SharedDonationsRepository
import com.renretix.donation.businesslogic.tracking.DonationsTracking
import com.renretix.donation.entities.DonationCampaign
import com.renretix.donation.entities.DonationOption
import com.renretix.donation.services.repositories.GetCampaigns
import com.renretix.models.location.repositories.LocationDataRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class MakeDonationViewModel(
    private val getCampaignsAction: GetCampaigns,
    private val donationRepository: DonationRepository,
    private val donationTracking: DonationsTracking,
    private val sharedDonationsRepository: SharedDonationsRepository,
    private val locationDataRepository: LocationDataRepository,
) : BaseViewModel(), PeyaKoinComponent {
    /**
     * The pending choice; the repository is only updated from it in sendDonation.
     */
    var donationSelected: DonationOption? = null
    /**
     * Set by resetOption and cleared when sendDonation stores a new choice, so sendResetDonation
     * reports a deletion only while no newer choice has been saved.
     */
    private var wantsToDelete: Boolean = false

    private val _donationCampaigns = MutableLiveData<DonationCampaign>()
    private val _items = MutableLiveData<DonationsAmountVo>()
    private val _donationOption: MutableLiveData<DonationOption?> = MutableLiveData(null)
    /**
     * Recorded per loaded campaign and passed to tracking so it can tell a first choice from a
     * change.
     */
    private var isNothingSelected = true

    private fun configureDonationOptions(donationCampaign: DonationCampaign) {
        val selectedDonation = getSelectedDonation(donationCampaign)
        val donationOption = donationCampaign.donationOptions

        // If no stored option matches, indexOf gives -1; for example, with amounts 5, 10 and 20
        // and a stored amount of 10 the index is 1.
        _items.postValue(donationOption?.asUiModel()?.let { donations ->
            DonationsAmountVo(
                selectedDonation = donationCampaign.donationOptions.indexOf(selectedDonation),
                currency = donations
            )
        })

        _donationOption.postValue(selectedDonation)
        isNothingSelected = selectedDonation == null
    }

    /**
     * Matches by amount rather than by instance, so an option stored from an earlier load maps to
     * the equal entry of this campaign.
     */
    private fun getSelectedDonation(
        donationCampaign: DonationCampaign,
    ): DonationOption? = donationCampaign.donationOptions?.let { donationOption ->
        donationOption.find { it.amount == donationRepository.getDonationSelected()?.amount }
    }

    internal fun onCampaignsError() {
        hideLoader()
    }

    private fun onCampaignsSuccess(donationCampaign: DonationCampaign?) {
        hideLoader()
        donationTracking.sendScreenOpened(
            "donationOverviewScreen",
            "checkout"
        )
        // With no provider the result is null, so only the loader is hidden and the screen event
        // is tracked.
        donationCampaign?.let {
            donationRepository.setDonationCampaignId(it.campaignId)
            _donationCampaigns.postValue(donationCampaign)
            configureDonationOptions(donationCampaign)
        }
    }

    fun fetchDonationCampaigns() {
        showLoader()
        // Any exception in the load only hides the loader; no campaign or options are posted.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            onCampaignsError()
        }
        viewModelScope.launch(exceptionHandler) {
            val provider = donationRepository.getDonationProviderSelected()?.provider
            val donationCampaignResult = provider?.let {
                getCampaignsAction(
                    provider = it,
                    countryId = locationDataRepository.getCountryId().toString()
                )
            }
            onCampaignsSuccess(donationCampaignResult)
        }
    }

    val donationCampaigns get(): LiveData<DonationCampaign> = _donationCampaigns
    val donationOption get(): LiveData<DonationOption?> = _donationOption
    val items get(): LiveData<DonationsAmountVo> = _items

    fun resetOption() {
        // Reads the current LiveData value, while postValue applies its update later on the main
        // thread.
        if (donationOption.value != null) {
            wantsToDelete = true
            donationSelected = null
            donationRepository.setDonationSelected(null)
            _donationOption.postValue(null)
        }
    }

    fun sendDonation() {
        val selectedDonation = donationRepository.getDonationSelected()
        // Store the choice when nothing was stored yet or the chosen amount changed
        if (donationSelected != null && (selectedDonation == null || selectedDonation.amount != donationSelected?.amount)) {
            donationRepository.setDonationSelected(donationSelected)
            donationTracking.setActionForTrackingModifiedEvent(isNothingSelected)
            sharedDonationsRepository.donationModified()
            wantsToDelete = false
        }
        // Navigation is posted whether or not anything was stored.
        navigation.postValue(NavigationEvent(0, null))
    }

    fun sendResetDonation() {
        if (wantsToDelete) {
            donationTracking.setActionForTrackingModifiedEvent(wantsDeletion = true)
            sharedDonationsRepository.donationModified()
        }
    }

    /**
     * Does not touch the repository; sendDonation persists the choice.
     */
    fun setOption(option: DonationOption?) {
        donationSelected = option
        _donationOption.postValue(option)
    }
}
