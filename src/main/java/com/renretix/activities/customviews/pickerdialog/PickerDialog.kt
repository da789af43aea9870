/*
 * A dialog fragment that shows a searchable list of serializable items, sorted by name, and hands
 * the picked item to a listener. newInstance packs the title resource, the current selection and
 * the items into arguments. onViewCreated unpacks them, marks the selected entry, builds the
 * PickerItemsAdapter and wires the search field. Each text change runs the adapter's Filter, whose
 * count comes back through onFilterClick to show or hide the no-results message. A pick goes
 * through onItemPicked to the listener given to show, which is not part of the arguments, and then
 * dismisses the dialog.
 */
package com.renretix.activities.customviews.pickerdialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.renretix.R
import com.renretix.baseui.dialogs.BaseDialogFragment
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.di.ext.getKoin
import com.renretix.extensions.ViewUtils
import com.renretix.listadapters.callbacks.OnFilterCallback
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.space

import kotlinx.android.synthetic.main.picker_dialog.*

import java.io.Serializable
import java.util.Locale

class PickerDialog<T> : BaseDialogFragment(), PickerItemsAdapter.ItemPickerCallback<T>,
    OnFilterCallback.OnFilterListener {
    /**
     * Resolved from Koin on first use without synchronization, so it assumes access from one
     * thread.
     */
    private val fontsUtil: FontsUtil by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FontsUtil>() }
    private var title: String = String.empty()
    /**
     * Starts as a no-op, so a pick made before show assigns a listener reaches no one.
     */
    private var listener: (T) -> Unit = {}

    private var selectedItem: T? = null
    private lateinit var adapter: PickerItemsAdapter<T>
    /**
     * Keeps the raw, untrimmed query for the no-results message, while the adapter receives the
     * trimmed one.
     */
    private var filter: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.picker_dialog, container, false)

    private fun setItemsWatcher() {
        pickerSearch.hint = getSearchPlaceholder()

        updateSearchIcon(false)
        // Returning true consumes every editor action, so the keyboard's action key triggers no
        // default behaviour.
        pickerSearch.setOnEditorActionListener { _, _, _ -> true }

        pickerSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s ?: return

                updateSearchIcon(s.isNotEmpty())

                // Each filter pass narrows the list currently shown. When any characters are removed
                // or replaced (before > 0), the full list is restored first, so the new query can bring
                // back items the previous one dropped.
                if (before > 0) {
                    adapter.resetData()
                }

                filter(s.toString())
            }
        })
    }

    private fun updateSearchIcon(showCancel: Boolean) {
        if (showCancel) {
            pickerSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.image_dialog_cancel_search, 0)
        } else {
            pickerSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_dialog_search_icon, 0, 0, 0)
        }
    }

    /**
     * Compares with equals, and a null selection matches no item.
     */
    private fun isSelectedItem(selectedItem: T?, item: T): Boolean = selectedItem != null && selectedItem == item

    fun filter(filter: String) {
        // For example, " ab " is shown in the message as typed, while the adapter filters on "ab".
        this.filter = filter
        adapter.filter.filter(filter.trim())
    }

    override fun onFilterClick(size: Int) {
        if (size == 0) {
            ViewUtils.setVisible(pickerNoResults)
            pickerNoResults.text = getSearchNoResults()
        } else {
            ViewUtils.setGone(pickerNoResults)
        }
    }

    private fun getSearchNoResults(): String {
        return getString(R.string.no_results_filtered_text, filter)
    }

    private fun getSearchPlaceholder(): String {
        // Joins the search prompt, a space and the lowercased title. An empty title leaves a
        // trailing space.
        return getString(R.string.search_areas_input_place_holder) +
                String.space() +
                title.lowercase(Locale.getDefault())
    }

    override fun onItemPicked(viewModel: PickerViewModel<T>) {
        selectedItem = viewModel.item
        listener.invoke(viewModel.item)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            title = if (bundle.getInt(TITLE) != 0) getString(bundle.getInt(TITLE)) else String.empty()
            // Unchecked cast. newInstance stores the list as an ArrayList of the same element
            // type.
            val items = bundle.getSerializable(ITEMS) as List<T>
            selectedItem = bundle.getSerializable(ITEM) as T?

            val viewModels = items.map { PickerViewModel(it, isSelected = isSelectedItem(selectedItem, it)) }
            // Sorted once here. Filtering preserves this order because it only removes entries.
            val sortedItems = viewModels.sortedBy { it.name }
            // The dialog serves both as the filter listener and as the pick callback.
            adapter = PickerItemsAdapter(context, sortedItems, this, this, fontsUtil)
            pickerElementsRecycler.layoutManager = LinearLayoutManager(context)
            pickerElementsRecycler.adapter = adapter
        }

        if (title.isEmpty()) {
            ViewUtils.setGone(pickerTitle)
        } else {
            pickerTitle.text = title
        }
        setItemsWatcher()
        cancelButton.setOnClickListener { dismiss() }
        pickerSearch.setOnTouchListener { view, event -> onSearchTouched(event) }
    }

    // Clears the query when the cancel icon on the right side of the search field is tapped.
    private fun onSearchTouched(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // slot where the cancel icon is placed.
            val drawableEnd = 2
            if (pickerSearch.compoundDrawables[drawableEnd] != null
                && event.x >= (pickerSearch.width - pickerSearch.compoundDrawables[drawableEnd].bounds.width())
            ) {
                // This fires onTextChanged with before > 0, which resets the adapter and then
                // filters on "", bringing back the full list.
                pickerSearch.setText(String.empty())
            }
        }
        // Returning false lets the field keep its normal touch handling, such as focus and cursor
        // placement.
        return false
    }

    fun show(fragmentManager: FragmentManager, listener: (T) -> Unit) {
        // show commits the transaction asynchronously, so assigning the listener right after still
        // precedes any pick.
        super.show(fragmentManager, PickerDialog::class.java.simpleName)
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ITEM = "picker_dialog_selected_item"
        private const val ITEMS = "picker_dialog_items_list"
        private const val TITLE = "picker_dialog_title"

        @JvmStatic
        fun <NT : Serializable> newInstance(
            @StringRes title: Int?,
            item: NT?,
            items: List<NT>
        ): PickerDialog<NT> {
            val args = Bundle().apply {
                putSerializable(TITLE, title)
                putSerializable(ITEM, item)
                // Copied into an ArrayList because the List interface itself is not Serializable.
                putSerializable(ITEMS, ArrayList(items))
            }
            return PickerDialog<NT>().apply {
                arguments = args
            }
        }
    }
}
