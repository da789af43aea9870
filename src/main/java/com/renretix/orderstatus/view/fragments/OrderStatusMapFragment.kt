/*
 * Shows an order's tracking map and a connection note above it, both driven by states that the map
 * view model emits. onViewCreated reads the order id, hands it to the map view model, subscribes
 * handleMapConnectionState to mapConnectionState and waits for the map asynchronously. Once the
 * map is ready, it is wrapped in OrderStatusMap and the first location request goes out. Each
 * state is stored in currentMapState and updates the note, the map's enabled flag and the bottom
 * sheet through the shared OrderStatusViewModel. Lifecycle callbacks are forwarded to the map
 * view, and pause and resume cancel and renew the location work based on the last stored state.
 */
package com.renretix.orderstatus.view.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View

import com.renretix.baseui.extensions.isNotVisible
import com.renretix.baseui.extensions.isVisible
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.extensions.observe
import com.renretix.commons.location.maps.OnMapReadyCallback
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.commons.util.view.BindingFragment
import com.renretix.di.ext.inject
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.map.OrderStatusMap
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusMapViewModel
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel
import com.renretix.orderstatus.databinding.OrderStatusFragmentMapLayoutBinding
import com.renretix.orderstatus.utils.animation.ViewAnimationHandler
import com.renretix.orderstatus.utils.helper.OrderStatusConnectionState

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class OrderStatusMapFragment : BindingFragment<OrderStatusFragmentMapLayoutBinding>() {

    private val orderStatusViewModel: OrderStatusViewModel by sharedViewModel()
    private val orderStatusMapViewModel: OrderStatusMapViewModel by viewModel()
    private val viewAnimationHandler: ViewAnimationHandler by inject()

    /**
     * Last state passed to handleMapConnectionState, read by handleStateInForeground on resume;
     * the initial InitOrderStatusMap falls to its no-op branch.
     */
    private var currentMapState: OrderStatusConnectionState = OrderStatusConnectionState.InitOrderStatusMap

    /**
     * Stays 0 when the fragment has no arguments, as when it is built without newInstance.
     */
    private var orderId: Long = DEFAULT_ORDER_ID
    /**
     * Set only in onMapReady, so onResume makes no location request before the map exists.
     */
    private var isMapLoaded = false
    /**
     * Null until onMapReady; the ?. calls mean states arriving earlier update the note but draw
     * nothing.
     */
    private var orderStatusMap: OrderStatusMap? = null

    /**
     * Acts only when the note is showing, re-enabling the map that ShowNoConnectionNote disabled;
     * clearAnimation stops a running slide-in before the slide-out starts.
     */
    private fun handleConnectionNoteVisibility() {
        if (binding.clConnectionNote.isVisible()) {
            binding.clConnectionNote.clearAnimation()
            viewAnimationHandler.slideOutToBottom(binding.clConnectionNote)
            orderStatusMap?.setEnable(true)
        }
    }

    private fun handleMapConnectionState(orderStatusConnectionState: OrderStatusConnectionState) {
        currentMapState = orderStatusConnectionState
        when (orderStatusConnectionState) {
            is OrderStatusConnectionState.ShowLookForConnectionNote -> {
                // Repeated emissions of this state do not restart the slide-in, and a note already
                // shown, such as the error note, keeps its background and message.
                if (binding.clConnectionNote.isNotVisible()) {
                    binding.clConnectionNote
                        .setBackgroundResource(R.drawable.order_status_rounded_background_info)
                    binding.tvConnectionMessage.text = orderStatusConnectionState.connectionMessage
                    binding.pgOrderStatusConnection.setVisible()
                    binding.tvConnectionRetry.setInvisible()
                    binding.clConnectionNote.clearAnimation()
                    binding.clConnectionNote.setVisible()
                    viewAnimationHandler.slideInFromBottom(binding.clConnectionNote)
                }
            }
            is OrderStatusConnectionState.ShowNoConnectionNote -> {
                binding.tvConnectionMessage.text = orderStatusConnectionState.connectionMessage
                binding.pgOrderStatusConnection.setGone()
                binding.pgOrderStatusRetry.setInvisible()
                binding.tvConnectionRetry.apply {
                    val retrySpannableString = SpannableString(getString(R.string.order_status_retry))
                    // Underlines the whole retry label, from index 0 to its length, with no span
                    // flags.
                    retrySpannableString.setSpan(UnderlineSpan(), 0, retrySpannableString.length, 0)
                    text = retrySpannableString
                    setVisible()
                }

                binding.clConnectionNote.setBackgroundResource(R.drawable.order_status_rounded_background_error)
                binding.clConnectionNote.clearAnimation()
                binding.clConnectionNote.setVisible()
                orderStatusViewModel.enableBottomSheetComponents(false)
                orderStatusMap?.setEnable(false)
            }
            is OrderStatusConnectionState.RetryRequestFromNote -> {
                binding.pgOrderStatusRetry.setVisible()
                binding.tvConnectionRetry.setInvisible()
                orderStatusMapViewModel.requestOrderLocation()
                orderStatusMapViewModel.trackClickRetryButton()
                orderStatusViewModel.refreshOrderStatus()
            }
            is OrderStatusConnectionState.ShowMapContent -> {
                handleConnectionNoteVisibility()
                orderStatusMap?.apply {
                    drawWayPoints(orderStatusConnectionState.wayPoints)
                    animateCouriers(orderStatusConnectionState.couriers)
                }
                orderStatusViewModel.enableBottomSheetComponents(true)
            }
            is OrderStatusConnectionState.InitOrderTrackingFailed -> {
                orderStatusViewModel.handleOrderStatusFailureState(orderStatusConnectionState.errorMessage)
            }
        }
    }

    /**
     * Runs only from onResume once the map has loaded; a no-connection state is retried, while
     * content and searching states simply request the location again.
     */
    private fun handleStateInForeground() {
        when (currentMapState) {
            is OrderStatusConnectionState.ShowNoConnectionNote -> handleMapConnectionState(OrderStatusConnectionState.RetryRequestFromNote)
            is OrderStatusConnectionState.ShowMapContent,
            is OrderStatusConnectionState.ShowLookForConnectionNote -> orderStatusMapViewModel.requestOrderLocation()
            else -> {/*NOOP*/}
        }
    }

    /**
     * Passed to OrderStatusMap in onMapReady, so the sheet content is revealed when that map
     * signals readiness.
     */
    fun notifyMapIsReady() {
        orderStatusViewModel.showSheetContent()
    }

    override fun onDestroy() {
        orderStatusMapViewModel.cancelOrderLocationRequest()
        super.onDestroy()
    }

    /**
     * The map view belongs to the view binding, so it is destroyed with the view rather than in
     * onDestroy.
     */
    override fun onDestroyView() {
        binding.mapOrderStatus.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding.mapOrderStatus.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapOrderStatus.onPause()
        // The pending location request and retry are dropped while paused. onResume renews them for
        // ShowMapContent and ShowLookForConnectionNote and retries for ShowNoConnectionNote.
        orderStatusMapViewModel.cancelOrderLocationRequest()
    }

    override fun onResume() {
        super.onResume()
        binding.mapOrderStatus.onResume()
        if (isMapLoaded) handleStateInForeground()
    }

    /**
     * The map view writes its state into the same bundle that onViewCreated later passes to its
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapOrderStatus.onSaveInstanceState(outState)
    }

    override fun getResourceId(): Int {
        return R.layout.order_status_fragment_map_layout
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed before the map is ready, so early states run while orderStatusMap is still
        // null.
        observe(orderStatusMapViewModel.mapConnectionState, ::handleMapConnectionState)
        orderId = arguments?.getLong(ARG_ORDER_ID) ?: DEFAULT_ORDER_ID
        orderStatusMapViewModel.setOrderId(orderId)
        binding.mapOrderStatus.onCreate(savedInstanceState)
        binding.mapOrderStatus.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: PeyaMap) {
                orderStatusMap = OrderStatusMap(map).apply {
                    setNotifyMapReady(this@OrderStatusMapFragment::notifyMapIsReady)
                }
                isMapLoaded = true
                orderStatusMapViewModel.requestOrderLocation()
            }
        })
        // A tap on the retry link follows the same path that onResume takes for a no-connection
        // state.
        binding.tvConnectionRetry.setOnClickListener { handleMapConnectionState(OrderStatusConnectionState.RetryRequestFromNote) }
        binding.viewModel = orderStatusMapViewModel
    }

    companion object {
        private const val ARG_ORDER_ID = "arg_order_id"
        private const val DEFAULT_ORDER_ID = 0L

        /**
         * Stores the id under ARG_ORDER_ID for onViewCreated; for example, newInstance(42) gives
         * orderId 42.
         */
        fun newInstance(orderId: Long): OrderStatusMapFragment {
            return OrderStatusMapFragment().apply {
                val bundle = Bundle()
                bundle.putLong(ARG_ORDER_ID, orderId)
                arguments = bundle
            }
        }
    }
}
