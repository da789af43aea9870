package com.renretix.donation.entities

/**
 * The donation made, with the thank-you shown on the order confirmation.
 */
data class DonationConfirmation(
    val donationId: String,
    val title: String,
    val body: String,
    val icon: String,
    val backgroundColor: String
)
