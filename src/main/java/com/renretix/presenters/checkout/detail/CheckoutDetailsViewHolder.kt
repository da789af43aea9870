/*
 * Connects the checkout details widget in the item view to a CheckOutLauncherEvents receiver. Each
 * of six tappable sections goes to its matching event callback: address, contact phone, schedule,
 * delivery type, document number and drop-off notes. bind stores the receiver, shows the widget
 * and then registers every click handler. Each private setter wraps one widget click registration
 * around a single event call.
 */
package com.renretix.presenters.checkout.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.fintech_checkout.delivery.checkout.CheckoutDetails
import com.renretix.presenters.checkout.CheckOutLauncherEvents

class CheckoutDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val checkoutDetailsWidget: CheckoutDetails =
        itemView.findViewById(R.id.checkout_revamp_details_cell)
    /**
     * Assigned only in bind, before any handler is registered. The lambdas read this field when a
     * tap happens, so they call whichever receiver the latest bind stored.
     */
    private lateinit var checkoutLauncherEvents: CheckOutLauncherEvents

    private fun setOnAddressClick() {
        checkoutDetailsWidget.setOnAddressClick {
            checkoutLauncherEvents.onAddressTap()
        }
    }

    private fun setOnDeliveryContactPhoneClick() {
        checkoutDetailsWidget.setOnDeliveryContactPhoneClick {
            checkoutLauncherEvents.onPhoneTap()
        }
    }

    private fun setOnDeliveryScheduleClick() {
        checkoutDetailsWidget.setOnDeliveryScheduleClick {
            checkoutLauncherEvents.onTimeSelectorTap()
        }
    }

    private fun setOnDeliveryTypeClick() {
        checkoutDetailsWidget.setOnDeliveryTypeClick {
            checkoutLauncherEvents.onDeliveryTypeTap()
        }
    }

    private fun setOnDocumentNumberClick() {
        checkoutDetailsWidget.setOnDocumentNumberClick {
            checkoutLauncherEvents.onDocumentTap()
        }
    }

    private fun setOnDropOffNotesClick() {
        checkoutDetailsWidget.setOnDropOffNotesClick {
            checkoutLauncherEvents.onDropOffNotesTap()
        }
    }

    fun bind(launcherEvents: CheckOutLauncherEvents) {
        checkoutLauncherEvents = launcherEvents
        checkoutDetailsWidget.show()

        setOnAddressClick()
        setOnDeliveryContactPhoneClick()
        setOnDeliveryScheduleClick()
        setOnDeliveryTypeClick()
        setOnDocumentNumberClick()
        setOnDropOffNotesClick()
    }

}
