package com.renretix.commons.flows.donations

import android.content.Context

/** The donation module's views that other modules show: the checkout's donation row. */
interface DonationViews {
    fun getDonationCheckoutView(context: Context): DonationCheckoutView
}
