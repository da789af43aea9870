/*
 * Serves as a base for bottom-sheet dialog fragments that share one fixed theme. onCreateDialog
 * builds a BottomSheetDialog, asks the subclass to inflate its binding, and sets that binding's
 * root as the dialog content. While the fragment is attached, a hosting context that implements
 * the interaction interface becomes its listener.
 */
package com.renretix.home_bdui.view.customviews.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.home_bdui.R

abstract class BaseBottomSheetDialogFragment<V : ViewDataBinding, I : BaseBottomSheetDialogFragment.OnBottomSheetInteraction> : BottomSheetDialogFragment() {

    protected var onBottomSheetInteraction: I? = null
    protected var binding: V? = null

    /**
     * This prefers the activity's inflater and falls back to one built from the context, and
     * requireContext throws when the fragment is not attached.
     */
    protected val inflater: LayoutInflater
        get() = activity?.layoutInflater ?: LayoutInflater.from(requireContext())

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBottomSheetInteraction) {
            @Suppress("UNCHECKED_CAST")
            onBottomSheetInteraction = context as I
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        binding = inflateLayout().also { dialog.setContentView(it.root) }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // The listener is cleared on detach, so it is null whenever the fragment has no host.
        onBottomSheetInteraction = null
    }

    abstract fun inflateLayout(): V

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnBottomSheetInteraction
}
