/*
 * Shows the donation thanks on the order confirmation only when the donation repository holds a
 * confirmation. The checkout calls init, which decides visibility, so until then the view keeps
 * whatever visibility the inflated layout gives it.
 */
package com.renretix.donation.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renretix.commons.flows.donations.DonationCheckoutView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.donation.businesslogic.repositories.DonationRepository
import com.renretix.donation.databinding.ConfirmDonationBinding
import org.koin.core.inject

/**
 * The order confirmation's thanks for a donation: shown only when the order's donation was sent
 * and confirmed.
 */
class ConfirmDonationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), PeyaKoinComponent, DonationCheckoutView {

    /**
     * Inflated with attachToRoot true, so the layout becomes this frame's content, and
     * binding.root is the part init shows or hides.
     */
    private val binding = ConfirmDonationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Koin's inject is lazy, so the repository is first looked up when init reads it, not while
     * the view is being built.
     */
    private val donationRepository: DonationRepository by inject()

    override fun init() {
        // GONE rather than INVISIBLE, so a missing confirmation also frees the space. Any non-null
        // confirmation shows the thanks, whatever its contents.
        binding.root.visibility = if (donationRepository.getDonationConfirmation() != null) View.VISIBLE else View.GONE
    }
}
