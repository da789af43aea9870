/*
 * Shows the checkout summary rows (address, delivery type, schedule, contact phone and document
 * number), filled from an injected view model. The rows stay unfilled until show() is called. Each
 * call to show() reads the view model again, so it must be repeated after the view model's state
 * changes. The address rows and their click handlers depend on whether the order is delivery or
 * pick-up, and the click setters check this only when they are called.
 */
package com.renretix.fintech_checkout.delivery.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fintech_checkout.R
import com.renretix.fintech_checkout.databinding.LayoutCheckoutDetailsBinding
import org.koin.core.inject

class CheckoutDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyle, defStyleRes), PeyaKoinComponent {

    /**
     * Koin's inject() is lazy, so the view model is resolved on first access, which is the first
     * show() or click-setter call.
     */
    private val checkoutDetailsViewModel: CheckoutDetailsViewModel by inject()
    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child and needs no
     * further addView.
     */
    private val binding = LayoutCheckoutDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * With no address selected, the header is hidden and the action row is shown in its place to
     * prompt a choice.
     */
    private fun onNoAddressSelected() {
        binding.detailAddressHeader.setGone()
        binding.detailAddressAction.setVisible()
    }

    /**
     * Delivery shows either the selected address or the prompt row. Pick-up always shows the
     * header, filled from the selected shop's address.
     */
    private fun setAddressView() {
        if (checkoutDetailsViewModel.isDelivery()) {
            binding.detailAddressHeader.setDelivery()
            val address = checkoutDetailsViewModel.selectedAddress
            if (address != null) {
                binding.detailAddressAction.setGone()
                binding.detailAddressHeader.setVisible()
                binding.detailAddressHeader.setAddressTitle(address.toDoorNumberAddressString())
                binding.detailAddressHeader.setAddressAlias(address.alias.orEmpty())
                // Null or empty notes fall back to a hint. For example, notes "" shows the
                // delivery-instructions string, not a blank line.
                binding.detailAddressHeader.setAddressDropOffNotes(
                    address.notes.takeUnless { note -> note.isNullOrEmpty() }
                        ?: resources.getString(R.string.checkout_details_delivery_instructions)
                )
            } else {
                onNoAddressSelected()
            }
        } else {
            binding.detailAddressHeader.setPickUp()
            binding.detailAddressHeader.setVisible()
            binding.detailAddressAction.setGone()
            // If the shop or its address is null, the header is shown in pick-up mode but its
            // title, alias and notes keep whatever text they last had.
            checkoutDetailsViewModel.selectedShop?.shopAddress?.apply {
                binding.detailAddressHeader.setAddressTitle(toDoorNumberAddressString())
                binding.detailAddressHeader.setAddressAlias(area?.name.orEmpty())
                binding.detailAddressHeader.setAddressDropOffNotes(notes.orEmpty())
            }
        }
    }

    /**
     * Visibility comes from the view model. The title falls back to a hint when there is no
     * address or the address has no phone.
     */
    private fun setContactNumber() {
        binding.detailDeliveryContactNumber.setVisible(checkoutDetailsViewModel.canShowContactNumber())
        binding.detailDeliveryContactNumber.setTitle(
            checkoutDetailsViewModel.selectedAddress?.phone
                ?: resources.getString(R.string.checkout_details_contact_phone_hint)
        )
    }

    private fun setContent() {
        setAddressView()
        setDeliveryType()
        setDeliverySchedule()
        setContactNumber()
        setDocumentNumber()
    }

    private fun setDeliverySchedule() {
        binding.detailDeliverySchedule.setTitle(
            checkoutDetailsViewModel.selectedDeliveryTime?.scheduleToShow
                ?: resources.getString(R.string.checkout_details_delivery_schedule_not_selected)
        )
    }

    private fun setDeliveryType() {
        binding.detailDeliveryType.setTitle(
            resources.getString(checkoutDetailsViewModel.deliveryTypeTitleId)
        )
        binding.detailDeliveryType.setImage(
            checkoutDetailsViewModel.deliveryTypeDrawableId
        )
    }

    /**
     * The title is set only when a document exists; otherwise the row keeps its previous title.
     */
    private fun setDocumentNumber() {
        if (checkoutDetailsViewModel.canShowIdCardCell()) {
            binding.detailDeliveryDocumentNumber.setVisible()
        } else {
            binding.detailDeliveryDocumentNumber.setGone()
        }
        checkoutDetailsViewModel.selectedUserDocument?.also {
            binding.detailDeliveryDocumentNumber.setTitle(it)
        }
    }

    /**
     * In pick-up mode the listeners are cleared, so the shop address can't be tapped. If the mode
     * changes later, this must be called again.
     */
    fun setOnAddressClick(listener: OnClickListener) {
        if (checkoutDetailsViewModel.isDelivery()) {
            binding.detailAddressHeader.setOnAddressClick(listener)
            binding.detailAddressAction.setOnClickListener(listener)
        } else {
            binding.detailAddressHeader.setOnAddressClick(null)
            binding.detailAddressAction.setOnClickListener(null)
        }
    }

    fun setOnDeliveryContactPhoneClick(listener: OnClickListener) {
        binding.detailDeliveryContactNumber.setOnClickListener(listener)
    }

    fun setOnDeliveryScheduleClick(listener: OnClickListener) {
        binding.detailDeliverySchedule.setOnClickListener(listener)
    }

    fun setOnDeliveryTypeClick(listener: OnClickListener) {
        binding.detailDeliveryType.setOnClickListener(listener)
    }

    fun setOnDocumentNumberClick(listener: OnClickListener) {
        binding.detailDeliveryDocumentNumber.setOnClickListener(listener)
    }

    fun setOnDropOffNotesClick(listener: OnClickListener) {
        // takeIf yields null outside delivery, which clears the drop-off notes handler.
        binding.detailAddressHeader.setOnDropOffNotesClick(listener.takeIf { checkoutDetailsViewModel.isDelivery() })
    }

    /**
     * This is the only public way to fill the rows. It runs every setter in setContent's fixed
     * order.
     */
    fun show() {
        setContent()
    }
}
