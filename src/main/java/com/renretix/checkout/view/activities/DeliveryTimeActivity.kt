/*
 * Lists delivery times and returns the chosen one to the caller. onCreate binds the layout, gives
 * the list a LinearLayoutManager, observes the view model and then asks it to load with the date
 * passed in. Each emission rebuilds the adapter and stores deliveryTimes. The activity is its own
 * click listener, and a tapped position is looked up in deliveryTimes, so that list and the
 * adapter's items must follow the same order.
 */
package com.renretix.checkout.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.entities.DeliveryItem
import com.renretix.checkout.businesslogic.tracking.CheckoutEvent
import com.renretix.checkout.businesslogic.tracking.CheckoutTrackingHandler
import com.renretix.checkout.businesslogic.tracking.enums.TransactionFailReason
import com.renretix.checkout.businesslogic.viewmodels.DeliveryTimeDataVo
import com.renretix.checkout.businesslogic.viewmodels.DeliveryTimeViewModel
import com.renretix.checkout.databinding.ActivityDeliveryTimeBinding
import com.renretix.checkout.view.adapter.DeliveryAdapter
import com.renretix.checkout.view.extensions.OnRestaurantListItemClicked
import com.renretix.models.models.shopping.DeliveryDate
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The checkout's delivery-time screen: the selected shop's delivery times (DeliveryTimeViewModel),
 * the one given checked. A tap returns the chosen DeliveryDate under [DELIVERY_DATE] with RESULT_OK;
 * back returns RESULT_CANCELED. With no time to offer, the checkout's event is tracked as a failed
 * pre-order.
 */
class DeliveryTimeActivity : AppCompatActivity(), OnRestaurantListItemClicked {

    private val deliveryTimeViewModel: DeliveryTimeViewModel by viewModel()
    private val fontsUtil: FontsUtil by inject()
    private lateinit var binding: ActivityDeliveryTimeBinding
    /**
     * Kept in the same order as the adapter's items, since both are mapped from preOrderTimes; a
     * tap's position indexes into it.
     */
    private var deliveryTimes: List<DeliveryDate> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_time)
        binding.deliveryTimesList.layoutManager = LinearLayoutManager(this)
        deliveryTimeViewModel.deliveryTimes.observe(this) { showDeliveryTimes(it) }
        // A missing extra reads as null, so the view model loads with no date chosen.
        deliveryTimeViewModel.loadDeliveryTimes(intent.getSerializableExtra(SELECTED_DATE) as DeliveryDate?)
    }

    private fun showDeliveryTimes(data: DeliveryTimeDataVo) {
        deliveryTimes = data.preOrderTimes.map { it.item }
        if (deliveryTimes.isEmpty()) {
            (intent.getSerializableExtra(CHECKOUT_EVENT) as CheckoutEvent?)?.let {
                // Sent only when the caller passed a checkout event. Every emission with an empty
                // list sends it again.
                CheckoutTrackingHandler.sendPreOrderFailed(it, TransactionFailReason.UNAVAILABLE_DELIVERY_TIME)
            }
        }
        val items = data.preOrderTimes.map { DeliveryItem(it.isSelected, it.item) }
        // A new adapter is made on every emission, with this activity as its listener.
        binding.deliveryTimesList.adapter = DeliveryAdapter(this, items, fontsUtil.regular, fontsUtil.bold, this)
        // Scrolls to the chosen row only when the data says there is one.
        if (data.isSelectedPosition) binding.deliveryTimesList.scrollToPosition(data.selectedPosition)
    }

    override fun onItemClicked(view: View, position: Int, title: String) {
        // A position outside the stored list is ignored, and the screen stays open.
        val deliveryDate = deliveryTimes.getOrNull(position) ?: return
        setResult(RESULT_OK, Intent().putExtra(DELIVERY_DATE, deliveryDate as Serializable))
        finish()
    }

    companion object {
        /** The chosen DeliveryDate (Serializable) in the result. */
        const val DELIVERY_DATE = "delivery_date"
        /**
         * Keys of the start intent's extras, read back in onCreate and showDeliveryTimes.
         */
        private const val SELECTED_DATE = "selected_date"
        private const val CHECKOUT_EVENT = "checkout_event"

        /**
         * willOpenLater is the caller's form; the times listed are the service's as they come.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getStartIntent(context: Context, selected: DeliveryDate?, checkoutEvent: CheckoutEvent?, willOpenLater: Boolean): Intent =
            Intent(context, DeliveryTimeActivity::class.java)
                .putExtra(SELECTED_DATE, selected as Serializable?)
                .putExtra(CHECKOUT_EVENT, checkoutEvent)
    }
}
