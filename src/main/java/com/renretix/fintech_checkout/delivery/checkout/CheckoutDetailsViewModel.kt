/*
 * A ViewModel that answers the checkout details screen's display questions by reading the checkout
 * state and location repositories on every call, so each getter reflects the repositories at that
 * moment. The delivery-type icon and title follow isPickUp, while the address-related checks all
 * derive from canShowAddress. The identity-card decision combines the shop's and the selected
 * country's behaviour, then falls back to the shop's mandatory flag.
 */
package com.renretix.fintech_checkout.delivery.checkout

import androidx.lifecycle.ViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fintech_checkout.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.IdentityCardBehaviour
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop

class CheckoutDetailsViewModel(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository)
    : ViewModel(), PeyaKoinComponent {

    // The country's behaviour is used only when both are known and the country's value is higher.
    private fun getHighestIdentityCardBehaviour(): IdentityCardBehaviour? {
        val countryIdentityCardBehaviour = locationDataRepository.getSelectedCountry()?.identityCardBehaviourEnum
        val shopIdentityCardBehaviour = checkoutStateRepository.getSelectedShop()?.identityCardBehaviourEnum

        // Example: a country value of 3 and a shop value of 1 give the country; equal values give
        // the shop. If the shop has no behaviour, the result is null even when the country has
        // one.
        return if (countryIdentityCardBehaviour != null && shopIdentityCardBehaviour != null){
            if (countryIdentityCardBehaviour.value > shopIdentityCardBehaviour.value) {
                countryIdentityCardBehaviour
            } else {
                shopIdentityCardBehaviour
            }
        } else {
            shopIdentityCardBehaviour
        }
    }

    val deliveryTypeDrawableId: Int
        get() = if (isPickUp()) R.drawable.ic_details_pick_up else R.drawable.ic_details_delivery

    val deliveryTypeTitleId: Int
        get() = if (isPickUp()) R.string.checkout_details_delivery_type_pick_up else R.string.checkout_details_delivery_type_delivery

    fun isPickUp() = checkoutStateRepository.isPickUp

    val selectedAddress: Address?
        get() = locationDataRepository.getHomeAddress()

    val selectedDeliveryTime: DeliveryDate?
        get() = checkoutStateRepository.getSelectedDeliveryTime()

    val selectedShop: Shop?
        get() = checkoutStateRepository.getSelectedShop()

    val selectedUserDocument: String?
        get() = checkoutStateRepository.getSelectedUserDocument()

    fun canShowContactNumber(): Boolean = !checkoutStateRepository.canShowAddress()

    fun canShowIdCardCell(): Boolean {
        val identityCardBehaviour = getHighestIdentityCardBehaviour()

        // The cell is shown by default, so a null behaviour still returns true; only NO defers to
        // the shop's isMandatoryIdentityCard, which counts as false when no shop is selected.
        var showIdCard = true

        if (identityCardBehaviour == IdentityCardBehaviour.NO) {
            showIdCard = checkoutStateRepository.getSelectedShop()?.isMandatoryIdentityCard ?: false
        }

        return showIdCard
    }

    /**
     * Same expression as canShowContactNumber, so both cells are shown or hidden together.
     */
    fun canShowPickUpAddress(): Boolean = !checkoutStateRepository.canShowAddress()

    /**
     * True only when the repository allows the address and the checkout is not pick-up.
     */
    fun isDelivery(): Boolean = !canShowPickUpAddress() && !isPickUp()
}
