/*
 * Shows the order status error or cancelled screen, chosen by an integer screen type kept in the
 * fragment arguments. newInstance stores that type; onViewCreated binds the activity-shared
 * OrderStatusViewModel, copies its current screen texts and calls setErrorWidgets to choose the
 * icon and the extra views. Both clickable views send the same close action to the view model.
 */
package com.renretix.orderstatus.view.fragments

import android.os.Bundle
import android.view.View
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.view.BindingFragment
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel
import com.renretix.orderstatus.databinding.OrderStatusFragmentErrorLayoutBinding
import com.renretix.orderstatus.utils.enums.OrderStatusScreenType
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class OrderStatusStateFragment : BindingFragment<OrderStatusFragmentErrorLayoutBinding>(), View.OnClickListener {
    /**
     * The view model is taken from the shared (activity) scope through Koin rather than created
     * for this fragment; the unsynchronized lazy is first read from UI callbacks.
     */
    private val orderStatusViewModel: OrderStatusViewModel by lazy(NONE) { getSharedViewModel() }

    override fun getResourceId(): Int = com.renretix.orderstatus.R.layout.order_status_fragment_error_layout

    override fun onClick(view: View?) {
        val id = view?.id
        // Any other view id is ignored.
        if (id == com.renretix.orderstatus.R.id.iv_order_status_close || id == com.renretix.orderstatus.R.id.btn_search_restaurants) {
            orderStatusViewModel.onCloseClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = orderStatusViewModel
        binding.ivOrderStatusClose.setOnClickListener(this)
        // Texts are read once from the current value and not observed, so a later screenInfoUi
        // change does not update them.
        binding.tvOrderStatusTitle.text = orderStatusViewModel.screenInfoUi.value?.title
        binding.btnSearchRestaurants.setOnClickListener(this)
        binding.tvOrderStatusSubtitle.text = orderStatusViewModel.screenInfoUi.value?.subtitle
        binding.tvOrderStatusSubtitle.setVisible()
        binding.tvOrderStatusDescription.text = orderStatusViewModel.screenInfoUi.value?.description
        binding.tvOrderStatusDescription.setVisible()
        // The fallback applies only when arguments is null; a Bundle without the key makes getInt
        // return 0.
        setErrorWidgets(arguments?.getInt(ARG_ORDER_STATUS_ERROR) ?: OrderStatusScreenType.SCREEN_TYPE_NO_ORDER_STATUS_SERVICE.screenType)
    }

    /**
     * Any other type changes nothing and leaves the views as the layout declares them. Only the
     * no-service case hides the title block, keeping its space, and only the cancelled case shows
     * the search button.
     */
    private fun setErrorWidgets(typeOfScreen: Int) {
        if (typeOfScreen == OrderStatusScreenType.SCREEN_TYPE_NO_INTERNET_CONNECTION.screenType) {
            binding.ivOrderStatusErrorIcon.setImageResource(com.renretix.orderstatus.R.drawable.ic_orderstatus_connection_error)
            binding.ivOrderStatusErrorIcon.setVisible()
        } else if (typeOfScreen == OrderStatusScreenType.SCREEN_TYPE_NO_ORDER_STATUS_SERVICE.screenType) {
            binding.ivOrderStatusErrorIcon.setImageResource(com.renretix.orderstatus.R.drawable.ic_orderstatus_map_error)
            binding.ivOrderStatusErrorIcon.setVisible()
            binding.clOrderStatusTitle.setInvisible()
        } else if (typeOfScreen == OrderStatusScreenType.CANCELED_ORDER_CONTROL.screenType) {
            binding.ivOrderStatusErrorIcon.setImageResource(com.renretix.orderstatus.R.drawable.ic_orderstatus_cancelled)
            binding.ivOrderStatusErrorIcon.setVisible()
            binding.btnSearchRestaurants.setVisible()
        }

    }

    companion object {

        private const val ARG_ORDER_STATUS_ERROR = "order_status_error"

        /**
         * Keeping the type in arguments lets it survive fragment recreation.
         */
        fun newInstance(orderStatusError: Int): OrderStatusStateFragment {
            val fragment = OrderStatusStateFragment()
            val args = Bundle()
            args.putInt(ARG_ORDER_STATUS_ERROR, orderStatusError)
            fragment.arguments = args
            return fragment
        }
    }
}
