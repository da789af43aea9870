/*
 * Base for product-configuration bottom sheets. It applies the shared sheet theme and forwards
 * item clicks to a host activity that implements OnItemClickBottomSheetListener. It also lets
 * subclasses clear a MenuProductOption's selected details, and each subclass must implement
 * getArgs.
 */
package com.renretix.productdetail

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.R
import com.renretix.models.models.shopping.product.MenuProductOption

abstract class BaseProductConfigBottomSheetDialog : BottomSheetDialogFragment() {
    interface OnItemClickBottomSheetListener {
        fun onItemClick()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    private var onItemClickBottomSheetListener: OnItemClickBottomSheetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host implements the interface; otherwise
        // onItemClickBottomSheet does nothing.
        if (context is OnItemClickBottomSheetListener) {
            onItemClickBottomSheetListener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the sheet keeps no reference to the departing activity.
        onItemClickBottomSheetListener = null
    }

    protected fun onItemClickBottomSheet() {
        onItemClickBottomSheetListener?.onItemClick()
    }

    /**
     * Marks every detail of the option as unselected.
     */
    fun MenuProductOption.deselectItem() {
        details.forEach { it.isSelected = false }
    }

    abstract fun getArgs()
}
