/*
 * Shows the menu's NavigationSections in a bottom sheet and reports the choice to the shop menu.
 * newInstance stores the sections in the arguments, onCreate reads them back, and onViewCreated
 * binds them to a MenuSectionAdapter. The listener is the MenuFragment hosted by
 * ShopDetailActivity; it is set on attach and cleared on detach. Picking a row calls
 * onItemClickMenu, the cancel button calls onCancelCicked, and both then dismiss the sheet.
 */
package com.renretix.productdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.R
import com.renretix.databinding.MenuChoiceDialogBinding
import com.renretix.listadapters.MenuSectionAdapter
import com.renretix.shopdetail.MenuFragment
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.shopdetail.navigationsection.NavigationSection
import kotlinx.coroutines.ExperimentalCoroutinesApi

class MenuBottomSheetDialog : BottomSheetDialogFragment(), AdapterView.OnItemClickListener, View.OnClickListener {

    interface OnItemClickBottomSheetListener {
        fun onItemClickMenu(navigationSection: NavigationSection)
        fun onCancelCicked()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    private var onItemClickBottomSheetListener: OnItemClickBottomSheetListener? = null
    private lateinit var binding: MenuChoiceDialogBinding
    private lateinit var items: ArrayList<NavigationSection>
    private lateinit var sectionAdapter: MenuSectionAdapter

    companion object {
        @JvmStatic
        fun newInstance(values: ArrayList<NavigationSection>): MenuBottomSheetDialog {
            val bottomSheetDialog = MenuBottomSheetDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_VALUES, values)
            bottomSheetDialog.arguments = bundle
            return bottomSheetDialog
        }

        private const val ARG_VALUES = "arg_values"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @ExperimentalCoroutinesApi
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener is found only when the host is ShopDetailActivity and its fragment is a
        // MenuFragment. In any other host, choices are not reported, but the sheet still
        // dismisses.
        if (context is ShopDetailActivity) {
            val fragment = context.fragment
            if (fragment is MenuFragment) {
                onItemClickBottomSheetListener = fragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing list in otherwise present arguments becomes an empty list, which gives an
            // empty menu.
            items = it.getParcelableArrayList(ARG_VALUES) ?: arrayListOf()
        } ?: run {
            // With no arguments at all, the sheet was not built through newInstance, so it closes
            // itself.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.menu_choice_dialog, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        onItemClickBottomSheetListener = null
    }

    private fun onItemClickBottomSheet(menuSectionItem: NavigationSection) {
        onItemClickBottomSheetListener?.onItemClickMenu(menuSectionItem)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val adapter = parent?.adapter as MenuSectionAdapter
        // The section is looked up by position in the adapter; for example, position 2 yields the
        // third entry of items.
        val item = adapter.getItem(position) as NavigationSection
        onItemClickBottomSheet(item)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This relies on items having been set in onCreate.
        sectionAdapter = MenuSectionAdapter(view.context, items)
        binding.listMenuOptions.apply {
            adapter = sectionAdapter
            onItemClickListener = this@MenuBottomSheetDialog
        }
        binding.btCancelBottomSheet.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the cancel button is handled; clicks from any other view id are ignored.
        when (v?.id) {
            R.id.bt_cancel_bottom_sheet -> {
                onItemClickBottomSheetListener?.onCancelCicked()
                dismiss()
            }
        }
    }
}
