/*
 * Shows the canceled-order screen. It binds the activity-shared OrderStatusViewModel into the
 * layout and titles the toolbar from the view model's current screen info. The toolbar's
 * navigation icon triggers the view model's close action. Once this setup is done, it tells the
 * view model that the canceled order has loaded.
 */
package com.renretix.orderstatus.view.fragments

import android.os.Bundle
import android.view.View
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.commons.util.view.BindingFragment
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel
import com.renretix.orderstatus.databinding.OrderStatusCanceledFragmentBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrderStatusCanceledFragment : BindingFragment<OrderStatusCanceledFragmentBinding>(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    override fun getResourceId() = R.layout.order_status_canceled_fragment

    private val orderStatusViewModel: OrderStatusViewModel by sharedViewModel()

    companion object {
        fun newInstance() = OrderStatusCanceledFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = orderStatusViewModel
        // Reads screenInfoUi once; a missing value or title passes null, and later updates do not
        // retitle the toolbar.
        binding.orderStatusCustomToolbar.setTitle(orderStatusViewModel.screenInfoUi.value?.title)
        binding.orderStatusCustomToolbar.setNavigationClickListener(this)
        orderStatusViewModel.onCanceledOrderLoaded()
    }

    override fun onNavigationIconClick() {
        orderStatusViewModel.onCloseClicked()
    }
}
