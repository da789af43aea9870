/*
 * Shows order tracking as a map child fragment under a bottom sheet, both driven by an
 * OrderStatusViewModel shared across the hosting activity through Koin's sharedViewModel. In
 * onViewCreated it subscribes to the view model's view-state stream and binds the view model to
 * the layout and to the injected sheet callback. It then attaches that callback to the sheet's
 * BottomSheetBehavior, observes the delay-incident message and loads the map. Each view state
 * either places the chat rider card, collapses the sheet, toggles the shimmer loader, enables or
 * disables sheet actions, or reveals the main content. trackCloseMap is called when the fragment
 * is destroyed.
 */
package com.renretix.orderstatus.view.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.chat.businesslogic.handlers.ChatComponentHandler
import com.renretix.commons.util.extensions.observe
import com.renretix.commons.util.view.BindingFragment
import com.renretix.di.ext.inject
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.bottomsheet.OrderStatusBottomSheetCallbackImpl
import com.renretix.orderstatus.businesslogic.handlers.navigation.OrderStatusController
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel
import com.renretix.orderstatus.databinding.OrderStatusFragmentSheetLayoutBinding
import com.renretix.orderstatus.utils.helper.OrderStatusFragmentViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrderStatusSheetFragment : BindingFragment<OrderStatusFragmentSheetLayoutBinding>() {

    /**
     * Activity-scoped, so other fragments of the same activity reading sharedViewModel get this
     * same instance and its LiveData.
     */
    private val orderStatusViewModel: OrderStatusViewModel by sharedViewModel()

    private val orderStatusBottomSheetCallbackImpl by inject<OrderStatusBottomSheetCallbackImpl>()

    private val chatComponentHandler: ChatComponentHandler by inject()

    private val orderStatusController by inject<OrderStatusController>()
    private val orderStatusPlaceholder by inject<OrderStatusPlaceholder>()
    /**
     * Set in onViewCreated from the sheet root view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun getResourceId(): Int {
        return R.layout.order_status_fragment_sheet_layout
    }

    companion object {
        fun newInstance(): OrderStatusSheetFragment {
            return OrderStatusSheetFragment()
        }
    }

    override fun onDestroy() {
        orderStatusViewModel.trackCloseMap()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(orderStatusViewModel.orderStatusFragmentViewState, ::handleViewState)
        binding.viewModel = orderStatusViewModel
        // Given the view model before being registered with the behavior, so sheet state changes
        // it reports reach this instance.
        orderStatusBottomSheetCallbackImpl.viewModel = orderStatusViewModel

        bottomSheetBehavior = BottomSheetBehavior.from(binding.clBottomSheet.root)
        bottomSheetBehavior.addBottomSheetCallback(orderStatusBottomSheetCallbackImpl)

        orderStatusViewModel.showOrderDelayIncidentMessage.observe(
            viewLifecycleOwner,
            Observer { message ->
                binding.clTrackingIssueNote.setVisible(message.isNullOrEmpty().not())
                // Hidden for null or empty messages, so a null message rendered as the text "null"
                // is never seen.
                binding.clTrackingIssueNote.messageText = message.toString()
            },
        )
        // Runs last, after the state observer and sheet wiring are in place.
        loadOrderStatusMap()
    }

    private fun handleViewState(orderStatusFragmentViewState: OrderStatusFragmentViewState) {
        when (orderStatusFragmentViewState) {
            is OrderStatusFragmentViewState.ShowChat -> {
                // Placed through childFragmentManager into fl_chat_rider_card, so the rider card
                // lives inside this fragment's view.
                chatComponentHandler.showRiderCardFragment(
                    childFragmentManager,
                    R.id.fl_chat_rider_card,
                )
            }

            is OrderStatusFragmentViewState.CollapseBottomSheet -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            is OrderStatusFragmentViewState.ShowBottomSheetLoader -> {
                binding.clBottomSheet.shimmerSheetViewLoading.startShimmerAnimation()
                binding.clBottomSheet.shimmerSheetViewLoading.setVisible()
            }

            is OrderStatusFragmentViewState.HideBottomSheetLoader -> {
                binding.clBottomSheet.shimmerSheetViewLoading.stopShimmerAnimation()
                binding.clBottomSheet.shimmerSheetViewLoading.setInvisible()
            }

            is OrderStatusFragmentViewState.EnableBottomSheet -> {
                // isEnable true turns on the progress, delivery and payment actions; false turns
                // them off.
                binding.clBottomSheet.viewOrderProgressView.setOrderProgressViewEnable(orderStatusFragmentViewState.isEnable)
                binding.clBottomSheet.viewDeliveryInfo.actionEnable(orderStatusFragmentViewState.isEnable)
                binding.clBottomSheet.paymentInfo.actionEnable(orderStatusFragmentViewState.isEnable)
                binding.clBottomSheet.clHelpLayout.needHelpButton.text = orderStatusPlaceholder.onlineHelpButtonTitle
                // Shown only when actions are disabled, e.g. isEnable false makes it visible over
                // the help area.
                binding.clBottomSheet.clHelpLayout.viewActionEnableHelpCenter.setVisible(orderStatusFragmentViewState.isEnable.not())
                // Enabling or disabling the sheet also ends the view model's loading view.
                orderStatusViewModel.showLoadingView(false)
            }

            is OrderStatusFragmentViewState.ShowSheetContent -> {
                binding.clSheetMainContainer.setVisible()
            }
        }
    }

    private fun loadOrderStatusMap() {
        // The map fragment is built with the view model's orderId and placed into
        // fl_order_status_map_fragment as a child.
        orderStatusController.loadOrderStatusFragment(
            childFragmentManager,
            R.id.fl_order_status_map_fragment,
            OrderStatusMapFragment.newInstance(orderStatusViewModel.orderId),
        )
    }
}
