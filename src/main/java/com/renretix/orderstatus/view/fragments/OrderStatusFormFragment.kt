/*
 * Shows the order-status form screen and lets the user pull to refresh it. On view creation it
 * binds the activity-shared view model and subscribes to the view state, which only reacts by
 * adding the rider chat card. It then builds the UI: toolbar, order icon, refresh colours, help
 * button text and listeners. Finally it hides the loading view. A pull-to-refresh asks the view
 * model to reload the order status, and the toolbar icon closes the screen.
 */
package com.renretix.orderstatus.view.fragments

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.Coil
import coil.request.LoadRequestBuilder
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.chat.businesslogic.handlers.ChatComponentHandler
import com.renretix.commons.util.extensions.observe
import com.renretix.commons.util.view.BindingFragment
import com.renretix.di.ext.getKoin
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.businesslogic.tracking.ModalType
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel
import com.renretix.orderstatus.databinding.OrderStatusFragmentFormLayoutBinding
import com.renretix.orderstatus.extensions.getOrderIcon
import com.renretix.orderstatus.utils.helper.OrderStatusFragmentViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrderStatusFormFragment : BindingFragment<OrderStatusFragmentFormLayoutBinding>(), SwipeRefreshLayout.OnRefreshListener,
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    /**
     * Koin scopes this to the host activity, so other fragments requesting it with sharedViewModel
     * in that activity get the same instance.
     */
    private val orderStatusViewModel: OrderStatusViewModel by sharedViewModel()
    /**
     * Resolved from Koin on first use without synchronization, so it is only touched from the main
     * thread.
     */
    private val chatComponentHandler: ChatComponentHandler by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ChatComponentHandler>()
    }
    private val orderStatusPlaceholder: OrderStatusPlaceholder by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<OrderStatusPlaceholder>()
    }

    /**
     * Only ShowChat has an effect; every other state is ignored.
     */
    private fun handleViewState(orderStatusFragmentViewState: OrderStatusFragmentViewState) {
        when (orderStatusFragmentViewState) {
            OrderStatusFragmentViewState.ShowChat -> showChatCard()
            else -> // no-op
                Unit
        }
    }

    private fun setUpUi() {
        binding.orderStatusCustomToolbar.setTitle(orderStatusViewModel.screenInfoUi.value?.title)
        binding.orderStatusCustomToolbar.setNavigationClickListener(this)

        // The order icon URL comes from the last response and is loaded with Coil's default loader
        // straight into the step background view.
        val urlIcon = orderStatusViewModel.orderStatusResponse?.getOrderIcon()
        val imageLoader = Coil.loader()
        val builder = LoadRequestBuilder(binding.ivStepBackground.context, imageLoader.defaults).data(urlIcon)
        builder.target(binding.ivStepBackground)
        imageLoader.load(builder.build())

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.red, R.color.white, R.color.white, R.color.white
        )

        // The help button label comes from the placeholder text instead of the layout.
        with(binding.clBottomSheet.clOnlineHelp) {
            findViewById<PeyaButton>(R.id.need_help_button).apply {
                text = orderStatusPlaceholder.onlineHelpButtonTitle
            }
        }

        binding.clBottomSheet.viewActionEnableHelpCenter.setVisible(false)

        binding.vendorDeliveryMessage.setOnCloseListener {
            orderStatusViewModel.trackModalClosed(ModalType.INFO)
        }

        // Makes this fragment the refresh listener, so a pull gateway calls onRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)

        // Runs on each view creation, so the info modal is tracked as loaded every time the view
        // is rebuilt.
        orderStatusViewModel.trackModalLoaded(ModalType.INFO)
    }

    override fun getResourceId() = R.layout.order_status_fragment_form_layout

    private fun showChatCard() {
        chatComponentHandler.showRiderCardFragment(childFragmentManager, R.id.fl_chat_rider_card)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed before setUpUi, so a ShowChat state adds the rider card to fl_chat_rider_card
        // through the child fragment manager.
        observe(orderStatusViewModel.orderStatusFragmentViewState, ::handleViewState)
        binding.viewModel = orderStatusViewModel
        setUpUi()
        orderStatusViewModel.showLoadingView(false)
    }

    override fun onNavigationIconClick() {
        orderStatusViewModel.onCloseClicked()
    }

    override fun onRefresh() {
        orderStatusViewModel.getOrderStatus()
        // The spinner is cleared right after the request starts, so it does not wait for the
        // response.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    companion object {
        fun newInstance() = OrderStatusFormFragment()
    }
}
