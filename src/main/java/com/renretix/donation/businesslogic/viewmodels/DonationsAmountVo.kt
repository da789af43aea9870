package com.renretix.donation.businesslogic.viewmodels

import com.renretix.donation.entities.DonationOption
import com.renretix.donation.view.adapter.DonationsAmountUiModel

/**
 * The amounts the donation screen lists and the position of the one already chosen (-1 for none).
 */
class DonationsAmountVo(
    selectedDonation: Int,
    currency: List<DonationsAmountUiModel<DonationOption>>
) {
    val selectedPosition: Int = selectedDonation
    val donationsAmount: List<DonationsAmountUiModel<DonationOption>> = currency
}

/** Each option as a row, shown by its label or, without one, by its amount. */
internal fun List<DonationOption>.asUiModel(): List<DonationsAmountUiModel<DonationOption>> =
    map { DonationsAmountUiModel(title = it.label ?: it.amount.toString(), data = it) }
