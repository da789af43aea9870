/*
 * Fills an in-progress order card and wires two taps: the card opens the order status screen, and
 * the QR pay area opens a QR scanner for the order. The order's delivery type picks the pill. Own
 * delivery shows a pill with the app platform's logo. Vendor delivery and pickup show a text pill
 * with a fixed string. For own delivery with QR pay enabled, the QR pay group is shown as well.
 */
package com.renretix.orderstatus.view.adapter.orderscarousel

import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.NpoFlows
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.commons.properties.AppPlatform
import com.renretix.orderstatus.R
import com.renretix.orderstatus.databinding.OrderStatusCardOrderInProgressBinding
import com.renretix.orderstatus.extensions.isQrPayEnable
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.utils.enums.DeliveryType
import com.renretix.orderstatus.utils.enums.OrderStatusOrigin
import kotlin.LazyThreadSafetyMode
import org.koin.core.inject

class OrderInProgressCardViewHolder(
    private val binding: OrderStatusCardOrderInProgressBinding,
    isFullSize: Boolean
) : OrderCardViewHolder(binding, isFullSize) {

    private val orderStatusFlow: OrderStatusFlows by inject()

    private val npoFlows: NpoFlows by inject()

    /**
     * Any platform other than DOMI and APP24 falls back to the ic_card_peya logo.
     */
    private fun getAppLogoResource(): Int = when (appProperties.appPlatform) {
        AppPlatform.DOMI -> R.drawable.ic_card_domi
        AppPlatform.APP24 -> R.drawable.ic_card_app24
        else -> R.drawable.ic_card_peya
    }

    override fun bind(order: Order) {
        with(binding) {
            tvVendorName.text = order.vendor
            tvCurrentStep.text = order.description
            tvEstimatedTime.text = order.time

            handlePillVisibility(order)

            // The listener captures this order's id and is replaced on each bind, so a recycled
            // card opens the current order.
            clCard.setOnClickListener {
                orderStatusFlow.gotoOrderStatus(
                    it.context,
                    order.id,
                    OrderStatusOrigin.SHOP_LIST.origing
                )
            }
        }
        binding.executePendingBindings()
    }

    /**
     * Each known type sets both pills, the line and groupQrPay, because a recycled holder may
     * still show views from an earlier order. An unknown type changes nothing and keeps whatever
     * the last bind left.
     */
    private fun handlePillVisibility(order: Order) = when (order.type) {
        DeliveryType.OWN_DELIVERY.value -> {
            val drawable = binding.clOwnDeliveryPill.resources.getDrawable(getAppLogoResource())
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set to its intrinsic size first. Without them the icon would have no size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.clOwnDeliveryPill.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )

            binding.tvVendorDeliveryPill.setGone()
            binding.apply {
                viewLine.setVisible()
            }
            // With QR pay on, clOwnDeliveryPill is neither shown nor hidden here, so it keeps the
            // visibility from the layout or an earlier bind.
            if (order.isQrPayEnable()) {
                handleQrCodeVisibility(order.id)
            } else {
                binding.clOwnDeliveryPill.setVisible()
                binding.groupQrPay.setGone()
            }
        }
        DeliveryType.VENDOR_DELIVERY.value -> {
            binding.clOwnDeliveryPill.setGone()
            binding.tvVendorDeliveryPill.setText(R.string.order_status_vendor_delivery)
            binding.tvVendorDeliveryPill.setVisible()
            binding.apply {
                viewLine.setVisible()
            }
            binding.groupQrPay.setGone()
        }
        DeliveryType.PICKUP.value -> {
            binding.clOwnDeliveryPill.setGone()
            binding.tvVendorDeliveryPill.setText(R.string.order_status_pick_up_in_local)
            binding.tvVendorDeliveryPill.setVisible()
            binding.apply {
                viewLine.setVisible()
            }
            binding.groupQrPay.setGone()
        }
        else -> {
            Unit
        }
    }

    /**
     * Only reached for own-delivery orders with QR pay enabled. It shows the QR group and points
     * the scanner at this order's id.
     */
    private fun handleQrCodeVisibility(orderId: Long) {
        binding.groupQrPay.setVisible()
        binding.clickableViewQrPay.setOnClickListener { view ->
            npoFlows.goToQrScanner(
                view.context,
                OrderStatusOrigin.LAUNCHER.origing,
                orderId
            )
        }
    }
}
