/*
 * Shows one product option's choices in a bottom sheet list and records the choice the user taps.
 * newInstance packs the option, its list items and the positions into the fragment arguments.
 * onCreateView inflates the layout and unpacks the arguments through getArgs, and onViewCreated
 * then builds the adapter from them, so getArgs must have run before the view is created. A tap
 * marks the item selected in both the adapter and the option's details, then dismisses and calls
 * onItemClickBottomSheet. The cancel button instead sets detailPosition to -1 and dismisses.
 */
package com.renretix.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.renretix.R
import com.renretix.databinding.ProductConfigChoiceDialogBinding
import com.renretix.listadapters.MenuProductOptionAdapter
import com.renretix.listadapters.items.MenuProductOptionItem
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.models.shopping.product.MenuProductOptionDetail
import kotlin.jvm.JvmStatic

class SingleConfigBottomSheetDialog : BaseProductConfigBottomSheetDialog(),
    AdapterView.OnItemClickListener,
    View.OnClickListener {

    private var maxQuantity: Int = 0
    private var selectedPosition: Int = 0
    private lateinit var items: ArrayList<MenuProductOptionItem>
    private lateinit var optionAdapter: MenuProductOptionAdapter
    private lateinit var menuProductOption: MenuProductOption
    /**
     * Index into menuProductOption.details of the chosen detail; it is -1 after cancel and -2 when
     * the tapped item carries no detail.
     */
    private var detailPosition: Int = 0
    private lateinit var binding: ProductConfigChoiceDialogBinding

    companion object {

        private const val ARG_VALUES = "arg_values"
        private const val ARG_MPO = "arg_mpo"
        private const val ARG_SELECTED_POSITION = "arg_selected_position"
        private const val ARG_MAX_QUANTITY = "arg_max_quantity"
        private const val ARG_DETAIL_POSITION = "arg_detail_position"

        @JvmStatic
        fun newInstance(
            menuProductOption: MenuProductOption,
            values: ArrayList<MenuProductOptionItem>,
            selectedPosition: Int,
            maxQuantity: Int,
            detailPosition: Int
        ): SingleConfigBottomSheetDialog {
            return SingleConfigBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_VALUES, values)
                    putSerializable(ARG_MPO, menuProductOption)
                    putInt(ARG_SELECTED_POSITION, selectedPosition)
                    putInt(ARG_MAX_QUANTITY, maxQuantity)
                    putInt(ARG_DETAIL_POSITION, detailPosition)
                }
            }
        }
    }

    override fun getArgs() {
        if (arguments != null) {
            items = arguments?.getParcelableArrayList(ARG_VALUES) ?: arrayListOf()
            maxQuantity = arguments?.getInt(ARG_MAX_QUANTITY, 0) ?: 0
            selectedPosition = arguments?.getInt(ARG_SELECTED_POSITION, 0) ?: 0
            // Unchecked cast: the arguments must contain ARG_MPO, otherwise this line throws.
            menuProductOption = arguments?.getSerializable(ARG_MPO) as MenuProductOption
            detailPosition = arguments?.getInt(ARG_DETAIL_POSITION, 0) ?: 0
        } else {
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_cancel_bottom_sheet -> {
                // Marks the sheet as closed without a choice before it is dismissed.
                detailPosition = -1
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_config_choice_dialog, container, false)
        if (arguments != null) {
            getArgs()
        }
        return binding.root
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Requires the list to be backed by a MenuProductOptionAdapter; a null parent or any other
        // adapter makes this cast throw.
        val adapter = parent?.adapter as MenuProductOptionAdapter
        val item = adapter.getItem(position)
        // The tapped item is flagged only after deselectItem runs, and notifyDataSetChanged then
        // redraws the list with that state.
        adapter.deselectItem(position)
        item?.isSelected = true
        // realPosition maps the list row back to its index in menuProductOption.details, which
        // need not equal the row position.
        item?.let { detailPosition = it.realPosition }
        adapter.notifyDataSetChanged()
        // -2 marks that no detail was picked
        if (detailPosition != -2) {
            // The option's own deselectItem runs first, then the chosen detail is flagged, so the
            // option object itself holds the new choice.
            menuProductOption.deselectItem()
            (menuProductOption.details[detailPosition] as MenuProductOptionDetail).isSelected = true
        }
        // Dismissed before the callback runs; detailPosition and menuProductOption already hold
        // the choice by then.
        dismiss()
        onItemClickBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // items, maxQuantity, selectedPosition and menuProductOption come from getArgs in
        // onCreateView; reaching this line without them set makes the lateinit fields throw.
        optionAdapter = MenuProductOptionAdapter(view.context, items, false, maxQuantity,
            selectedPosition)
        binding.tvHeaderBottomSheet.text = menuProductOption.name
        binding.listSingleChoice.setAdapter(optionAdapter)
        binding.listSingleChoice.setOnItemClickListener(this)
        binding.btCancelBottomSheet.setOnClickListener(this)
    }
}
