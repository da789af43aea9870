/*
 * Shows a bottom sheet where the user toggles several option items for one product option, up to a
 * limit, and copies the choices back onto that option's details when accepted. newInstance packs
 * the option, the item list and three integers into the fragment arguments. onCreateView inflates
 * the layout and unpacks them through getArgs, and onViewCreated then builds the list adapter from
 * those fields, so the arguments must be read before the view is created. When the dialog is
 * shown, an accept button is pinned to the bottom of the sheet. onItemClick and onClick then share
 * the adapter's selection state and detailPosition.
 */
package com.renretix.productdetail

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renretix.R
import com.renretix.baseui.views.PeyaButton
import com.renretix.databinding.ProductConfigChoiceDialogBinding
import com.renretix.listadapters.MenuProductOptionAdapter
import com.renretix.listadapters.items.MenuProductOptionItem
import com.renretix.models.models.shopping.product.MenuProductOption

/**
 * BottomSheet for Multi Configuration Selection
 */
class MultiConfigBottomSheetDialog : BaseProductConfigBottomSheetDialog(), AdapterView.OnItemClickListener,
    View.OnClickListener {
    private lateinit var binding: ProductConfigChoiceDialogBinding
    /**
     * Items, adapter and option are lateinit and set only in getArgs and onViewCreated, so the
     * arguments must be present before onViewCreated reads them.
     */
    private lateinit var items: ArrayList<MenuProductOptionItem>
    private lateinit var optionAdapter: MenuProductOptionAdapter
    private lateinit var menuProductOption: MenuProductOption
    private var maxQuantity = 0
    private var selectedPosition = 0
    /**
     * Starts from the arguments, becomes the adapter index of the latest selection in onItemClick,
     * and becomes -1 on cancel.
     */
    private var detailPosition = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs once the sheet is shown, when the views found by id are attached.
        dialog.setOnShowListener { dialogInterface ->
            val container: FrameLayout? = (dialogInterface as BottomSheetDialog).findViewById(R.id.container)
            // If no coordinator is found, the button is still added but the sheet content gets no
            // bottom margin.
            val coordinator: CoordinatorLayout? = dialogInterface.findViewById(com.appboy.ui.R.id.coordinator)
            val acceptView =
                dialog.getLayoutInflater().inflate(R.layout.product_config_button_accept, null)

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            params.gravity = Gravity.BOTTOM
            acceptView.layoutParams = params
            // Adding the button with bottom gravity makes it float over the lower edge of the
            // sheet content.
            container!!.addView(acceptView)
            // Keep the sheet content above the accept button once it has been measured.
            acceptView.post {
                if (coordinator != null) {
                    val coordinatorParams =
                        coordinator.layoutParams as MarginLayoutParams
                    // UNSPECIFIED specs give the button's natural height regardless of the parent.
                    // For example, a 56 px button yields a 56 px bottom margin, so the last list
                    // row is not hidden behind it.
                    acceptView.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    )
                    coordinatorParams.bottomMargin = acceptView.measuredHeight
                    container.requestLayout()
                    // Reassigning the params applies the new margin to the coordinator.
                    coordinator.layoutParams = coordinatorParams
                }
            }
            val peyaButton: PeyaButton = acceptView.findViewById(R.id.bt_accept_bottom_sheet)
            // Accept and cancel both go through onClick and are told apart by view id.
            peyaButton.setOnClickListener(this)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.product_config_choice_dialog,
            container, false
        )
        if (arguments != null) {
            getArgs()
        }
        return binding.root
    }

    public override fun getArgs() {
        val args: Bundle? = getArguments()
        if (args != null) {
            // A missing list falls back to an empty one, so the adapter always gets a list.
            items = args.getParcelableArrayList<MenuProductOptionItem>(ARG_VALUES) ?: kotlin.collections.ArrayList()
            maxQuantity = args.getInt(ARG_MAX_QUANTITY)
            selectedPosition = args.getInt(ARG_SELECTED_POSITION)
            // newInstance always stores the option under this key, and the cast relies on it.
            menuProductOption = args.getSerializable(ARG_MPO) as MenuProductOption
            detailPosition = args.getInt(ARG_DETAIL_POSITION)
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        optionAdapter = MenuProductOptionAdapter(view.getContext(), items, false, maxQuantity, selectedPosition)

        binding.tvHeaderBottomSheet.setText(menuProductOption.name)
        // Item taps reach onItemClick below, with this dialog as the listener.
        binding.listSingleChoice.setAdapter(optionAdapter)
        binding.listSingleChoice.setOnItemClickListener(this)

        binding.btCancelBottomSheet.setOnClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val adapter: MenuProductOptionAdapter = parent?.adapter as MenuProductOptionAdapter
        val item: MenuProductOptionItem? = adapter.getItem(position)
        if (item != null) {
            // Tapping a selected item deselects it without any limit check.
            if (item.isSelected) {
                adapter.deselectItem(position)
                adapter.removeSelectedItems()
            } else {
                // If maximum has not been reached.
                if (adapter.getMaxSelectedOptions() == 0 ||
                    adapter.getSelectedItemCount() < adapter.getMaxSelectedOptions()
                ) {
                    // Select it.
                    adapter.getItem(position)?.setSelected(true)
                    adapter.addSelectedItems()

                    // Set detail position.
                    detailPosition = position
                }
            }
        }
        // Update view.
        adapter.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.bt_accept_bottom_sheet -> {
                // Hidden details are not listed in the adapter, so it has its own position.
                var adapterPosition = 0
                // Details tagged pps_hidden are skipped without advancing adapterPosition. For
                // details [A, hidden B, C], A takes adapter item 0 and C takes item 1. This
                // requires the adapter to hold one item per visible detail.
                for (i in 0..<menuProductOption.details.size) {
                    if (menuProductOption.details[i].tags != null && menuProductOption.details[i].tags != null && menuProductOption.details[i].tags.contains(
                            "pps_hidden"
                        )
                    ) {
                        continue
                    }
                    menuProductOption.details[i].setSelected(optionAdapter.getItem(adapterPosition)!!.isSelected)
                    adapterPosition++
                }
                // The sheet is dismissed first, and then the base class is notified through
                // onItemClickBottomSheet with the details already updated.
                dismiss()
                onItemClickBottomSheet()
            }
            R.id.bt_cancel_bottom_sheet -> {
                // -1 marks the result as cancelled, and the details are left unchanged.
                detailPosition = -1
                dismiss()
            }
            else -> {}
        }
    }

    companion object {
        /**
         * These keys link newInstance to getArgs, so both must use the same names.
         */
        const val ARG_VALUES = "arg_values"
        const val ARG_MPO = "arg_mpo"
        const val ARG_SELECTED_POSITION = "arg_selected_position"
        const val ARG_MAX_QUANTITY = "arg_max_quantity"
        const val ARG_DETAIL_POSITION = "arg_detail_position"

        /**
         * JvmStatic lets Java callers use MultiConfigBottomSheetDialog.newInstance without going
         * through the companion object.
         */
        @JvmStatic
        fun newInstance(
            menuProductOption: MenuProductOption,
            values: ArrayList<MenuProductOptionItem>, selectedPosition: Int, maxQuantity: Int, detailPosition: Int,
        ): MultiConfigBottomSheetDialog {
            val fragment = MultiConfigBottomSheetDialog()
            val args = Bundle()
            args.putParcelableArrayList(ARG_VALUES, values)
            args.putSerializable(ARG_MPO, menuProductOption)
            args.putInt(ARG_SELECTED_POSITION, selectedPosition)
            args.putInt(ARG_MAX_QUANTITY, maxQuantity)
            args.putInt(ARG_DETAIL_POSITION, detailPosition)
            fragment.setArguments(args)
            return fragment
        }
    }
}
