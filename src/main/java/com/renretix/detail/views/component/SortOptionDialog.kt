/*
 * Dialog that lists five fixed sort options, preselects the one whose id was passed in, and
 * reports the accepted option to a host activity implementing SortOptionDialogInteraction.
 * newInstance stores the id in arguments, and onCreate copies it into selectedItemId. onCreateView
 * then builds the list and finds the selected position from that id. The host is linked in
 * onAttach and unlinked in onDetach, so Accept reports only while attached to such a Context.
 */
package com.renretix.detail.views.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.dialogs.BaseDialogFragment
import com.renretix.detail.R
import com.renretix.detail.databinding.DialogSortOptionBinding
import com.renretix.detail.entities.ui.shelve.SortOptionUiModel
import com.renretix.detail.views.adapter.SortOptionsAdapter

class SortOptionDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSortOptionBinding

    /**
     * Stays at DEFAULT_ID when the arguments are missing.
     */
    private var selectedItemId = DEFAULT_ID
    private var sortOptionDialogInteraction: SortOptionDialogInteraction? = null
    /**
     * Created on first use and kept for the fragment's lifetime, so the accept handler reads the
     * same instance the list shows.
     */
    private val adapter: SortOptionsAdapter by lazy { SortOptionsAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the window's default background behind the inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogSortOptionBinding.inflate(inflater, container, false)
        binding.title = getString(R.string.text_title_sorting_dialog)
        isCancelable = true
        setOnClickListener()
        binding.listOfOptions.apply {
            configureRecyclerView(this)
        }
        return binding.root
    }

    private fun configureRecyclerView(listOfOptions: RecyclerView) {
        with(listOfOptions) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SortOptionDialog.adapter
            getOptions(context).also { options ->
                val selectedPosition = options.indexOfFirst { it.id == selectedItemId }.takeIf { it != -1 } ?: DEFAULT_POSITION
                this@SortOptionDialog.adapter.setData(options, selectedPosition)
            }
        }
    }

    private fun setOnClickListener() {
        binding.setOnCancel {
            dismiss()
        }
        // Accept dismisses the dialog first, then reports the adapter's selection only if it is
        // non-null. Cancel reports nothing.
        binding.setOnAccept {
            dismiss()
            adapter.selectedItem.takeIf { it != null }?.also { sortOption ->
                sortOptionDialogInteraction?.onSortOptionClick(sortOption)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A Context that does not implement the interface leaves the field null, so Accept only
        // dismisses.
        if (context is SortOptionDialogInteraction) {
            sortOptionDialogInteraction = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the selected id is known when the list is built.
        arguments?.run {
            selectedItemId = getInt(ARG_SELECTED_ITEM, DEFAULT_ID)
        }
    }

    override fun onDetach() {
        super.onDetach()
        sortOptionDialogInteraction = null
    }

    interface SortOptionDialogInteraction {

        fun onSortOptionClick(option: SortOptionUiModel)
    }

    companion object {
        private const val ARG_SELECTED_ITEM = "arg_selected_item"

        const val TAG = "SortOptionDialog"

        fun newInstance(selectedId: Int?) = SortOptionDialog().apply {
            arguments = Bundle().apply {
                // A null id is stored as 1, the same as DEFAULT_ID, which means the first option.
                putInt(ARG_SELECTED_ITEM, selectedId ?: 1)
            }
        }

        /**
         * Builds a new list on each call with localized text. Option 1 has an empty third field,
         * and the others take theirs from sorting_data_option_* strings.
         */
        fun getOptions(context: Context) = listOf(
                SortOptionUiModel(1, context.getString(R.string.sorting_modal_option_1), ""),
                SortOptionUiModel(2, context.getString(R.string.sorting_modal_option_2), context.getString(R.string.sorting_data_option_2)),
                SortOptionUiModel(3, context.getString(R.string.sorting_modal_option_3), context.getString(R.string.sorting_data_option_3)),
                SortOptionUiModel(4, context.getString(R.string.sorting_modal_option_4), context.getString(R.string.sorting_data_option_4)),
                SortOptionUiModel(5, context.getString(R.string.sorting_modal_option_5), context.getString(R.string.sorting_data_option_5))
        )

        private const val DEFAULT_POSITION = 0

        private const val DEFAULT_ID = 1
    }
}
