package com.renretix.orderstatus.businesslogic.handlers.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel

/**
 * Hands the order sheet's moves to the screen's view model: the slide decides the arrow and the
 * toolbar, and settling expanded or collapsed is tracked.
 */
internal class OrderStatusBottomSheetCallbackImpl : BottomSheetBehavior.BottomSheetCallback() {
    var viewModel: OrderStatusViewModel? = null

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> viewModel?.trackExpandedState()
            BottomSheetBehavior.STATE_COLLAPSED -> viewModel?.trackCollapsedState()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        viewModel?.onSheetSlide(slideOffset)
    }
}
