/*
 * Shows a donation call-to-action whose view model and shared repository are injected through
 * Koin. Construction binds the view model, registers it on the host lifecycle and starts observing
 * three LiveData streams, so the context must be a LifecycleOwner. The checkout host then calls
 * init(), which either hides the view or fetches campaigns. The campaign summary arrives through
 * the donationSummary observer, which shows or hides the container and wires the click targets.
 * viewIfHasOptionSelected then switches between the summary texts and the chosen amount.
 */
package com.renretix.donation.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.donations.DonationCheckoutView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.donation.R
import com.renretix.donation.businesslogic.repositories.SharedDonationsRepository
import com.renretix.donation.businesslogic.viewmodels.DonationActionViewModel
import com.renretix.donation.databinding.DonationActionBinding
import com.renretix.donation.extensions.setAllOnClickListener
import com.renretix.donation.view.activities.MakeDonationActivity

import kotlin.jvm.JvmOverloads

import org.koin.core.inject

class DonationActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), PeyaKoinComponent, DonationCheckoutView {

    /**
     * With attachToRoot set to true, the inflated layout becomes a child of this ConstraintLayout
     * instead of replacing it.
     */
    private val binding = DonationActionBinding.inflate(LayoutInflater.from(context), this, true)

    private val donationActionViewModel: DonationActionViewModel by inject()
    private val sharedDonationsRepository: SharedDonationsRepository by inject()

    init {
        (context as LifecycleOwner).lifecycle.addObserver(donationActionViewModel)
        binding.viewModel = donationActionViewModel
        // Setting a lifecycle owner lets binding expressions on the view model's LiveData refresh
        // themselves.
        binding.lifecycleOwner = context
        addObservers()
    }

    private fun addObservers() {
        donationActionViewModel.donationSummary.observe(context as LifecycleOwner, Observer {
            // Flushes pending binding updates before images and visibility are changed by hand.
            binding.executePendingBindings()
            // A null summary hides the whole container, yet viewIfHasOptionSelected still runs
            // afterwards. A selected donation can therefore make the container visible again.
            if (it != null) {
                binding.actionLogo.load(it.icon)
                binding.donationLogoLayout.findViewById<ImageView>(R.id.logo_image).load(
                    parameter = it.logo,
                    builder = {
                        withRoundedCorners(R.dimen.rounded_corner)
                    })
                binding.donationActionContainer.setVisible()
                // The action group and the edit button open the same screen, so either visible
                // state leads to MakeDonationActivity.
                binding.actionSectionGroup.setAllOnClickListener { goToMakeDonationActivity() }
                binding.actionEdit.setOnClickListener { goToMakeDonationActivity() }
            } else {
                binding.donationActionContainer.setGone()
            }
            viewIfHasOptionSelected()
        })

        sharedDonationsRepository.donationModified.observe(context as LifecycleOwner, Observer {
            // The text is refreshed on every emission, even for events that are already handled.
            // Only the tracking call is gated.
            viewIfHasOptionSelected()
            if (it.hasBeenHandled.not()) {
                it.contentIfNotHandled.run {
                    donationActionViewModel.trackDonationOptionModified()
                }
            }
        })
        sharedDonationsRepository.donationClicked.observe(context as LifecycleOwner, Observer {
            // Tracking runs only while the event reports it has not been handled. The event
            // content is not used inside the block.
            if (it.hasBeenHandled.not()) {
                it.contentIfNotHandled.run {
                    donationActionViewModel.trackDonationClicked()
                }
            }
        })
    }

    private fun goToMakeDonationActivity() {
        val intent = MakeDonationActivity.getIntent(context, "origin")
        context.startActivity(intent)
    }

    private fun viewExternalVisibility(): Int {
        return if (donationActionViewModel.hasDonationsToSelect()) View.VISIBLE else View.GONE
    }

    override fun init() {
        // When the view model says the view cannot be shown, the container is hidden and no
        // campaigns are fetched.
        if (donationActionViewModel.canBeShown().not()) {
            binding.donationActionContainer.setGone()
            return
        }
        // Results do not come back here; they arrive through the donationSummary observer
        // registered at construction.
        donationActionViewModel.fetchDonationCampaigns()
    }

    fun viewIfHasOptionSelected() {
        if (donationActionViewModel.hasDonationSelected()) {
            // Fills the going_to_donate_amount format string with the view model's donationAmount,
            // then shows the edit button in place of the action group.
            binding.mainText.text = String.format(context.getText(R.string.going_to_donate_amount).toString(), donationActionViewModel.donationAmount())
            binding.secondaryText.text = context.getText(R.string.donation_confirmation)
            binding.actionSectionGroup.setGone()
            binding.actionEdit.setVisible()
            binding.donationActionContainer.setVisible()
        } else {
            // With no selection and no summary loaded yet, nothing is changed, so the views keep
            // their current state.
            donationActionViewModel.donationSummary.value?.let {
                binding.mainText.text = it.title
                binding.secondaryText.text = it.name
                binding.actionEdit.setGone()
                binding.actionSectionGroup.setVisible()
                binding.donationActionContainer.setVisible()
            }
        }
    }
}
