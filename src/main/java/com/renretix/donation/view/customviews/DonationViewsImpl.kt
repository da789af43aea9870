package com.renretix.donation.view.customviews

import android.content.Context
import com.renretix.commons.flows.donations.DonationCheckoutView
import com.renretix.commons.flows.donations.DonationViews

/** Hands the checkout the donation's action row (the campaign and its button to donate). */
class DonationViewsImpl : DonationViews {
    override fun getDonationCheckoutView(context: Context): DonationCheckoutView = DonationActionView(context)
}
