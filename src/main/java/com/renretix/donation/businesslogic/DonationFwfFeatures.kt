package com.renretix.donation.businesslogic

/**
 * The donations' feature flags; value is the exact flag key (the checkout asks it to offer a
 * donation with the order).
 */
enum class DonationFwfFeatures(val value: String) {
    DONATIONS_FEATURE("and-donations")
}
