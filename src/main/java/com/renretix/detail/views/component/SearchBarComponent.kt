/*
 * Shows a search field whose trimmed text is passed to a filter callback, either straight away or
 * after a delay, depending on the bound model. bind installs the focus, text and editor-action
 * listeners on searchView. The add* methods replace the callbacks, which do nothing until set, so
 * they should be set before events arrive and, for onOpenKeyBoard, before bind. A single Handler
 * holds the pending delayed filter, and the search key, the clean icon and new text edits all
 * interact with it.
 */
package com.renretix.detail.views.component

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.R
import com.renretix.detail.databinding.LayoutSearchInputBinding
import com.renretix.detail.entities.ui.header.search.SearchBarUiModel
import com.renretix.models.extensions.empty

class SearchBarComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseDataBindingComponent<SearchBarUiModel, SearchBarUiModel, LayoutSearchInputBinding>(context, attrs, defStyleAttr) {

    private var onSetText = false
    /**
     * Holds at most the latest delayed filter, because every path that posts or submits first
     * clears all its pending messages.
     */
    private val filterDelayHandler = Handler()

    /**
     * The Boolean is true for delayed and search-key submissions and false for immediate ones.
     */
    private var onFilter: (String, Boolean) -> Unit = { _, _ -> }
    private var onHideKeyBoard: (View) -> Unit = {}
    private var onOpenKeyBoard: (View) -> Unit = {}
    private var onSearchFocus: () -> Unit = {}

    private val headerTextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val text = charSequence.toString().trim()
            if (onSetText) {
                onSetText = false
            } else if (text.length >= MIN_FILTER_LENGTH || text.isEmpty()) {
                // Dropping the earlier post means that typing "abc" then "abcd" within 2000 ms
                // fires only for "abcd".
                filterDelayHandler.removeCallbacksAndMessages(null)
                if (model?.enableAutoSearch.toNotNullable()) {
                    filterDelayHandler.postDelayed({
                        onFilter(text, true)
                    }, FILTER_DELAY_MILLISECONDS)
                } else {
                    onFilter(text, false)
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            /*No op*/
        }

        override fun afterTextChanged(editable: Editable) {
            /*No op*/
        }
    }

    /**
     * Reacts only for searchView: losing focus hides the keyboard, and onSearchFocus runs on both
     * gaining and losing focus.
     */
    private val editTextOnFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
        if (view.id == R.id.searchView) {
            if (!hasFocus) {
                onHideKeyBoard(view)
            }
            onSearchFocus()
        }
    }

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): LayoutSearchInputBinding {
        return LayoutSearchInputBinding.inflate(from, this, true)
    }

    override fun bind(model: SearchBarUiModel) {
        super.bind(model)

        binding.searchView.apply {
            onFocusChangeListener = editTextOnFocusChangeListener
            if (model.enableTextWatcher) {
                addTextChangedListener(headerTextWatcher)
            }
            // The search key submits the untrimmed text without the length check and cancels any
            // pending delayed filter. Returning true consumes the action, while empty text returns
            // false so default handling continues.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = text.toString().toNotNullable()
                    if (query.isNotEmpty()) {
                        filterDelayHandler.removeCallbacksAndMessages(null)
                        onFilter(query, true)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }

        // Keyboard opening goes through the onOpenKeyBoard callback, so it has an effect only if
        // that callback was set before bind.
        if (model.focusOn) {
            binding.searchView.requestFocus()
            onOpenKeyBoard(binding.searchView)
        }
    }

    fun addOnFilter(onFilter: (String, Boolean) -> Unit) {
        this.onFilter = onFilter
    }

    /**
     * Clearing the text also reaches headerTextWatcher, if it is installed, as an empty query.
     * That filters again before the keyboard is hidden and onClean runs.
     */
    fun addOnClean(onClean: () -> Unit) {
        binding.searchTextInputLayout.setEndIconOnClickListener {
            binding.searchView.setText(String.empty())
            onHideKeyBoard(binding.searchView)
            onClean()
        }
    }

    fun addOnHideKeyBoard(onHideKeyBoard: (view: View) -> Unit) {
        this.onHideKeyBoard = onHideKeyBoard
    }

    fun addOnOpenKeyBoard(onOpenKeyBoard: (view: View) -> Unit) {
        this.onOpenKeyBoard = onOpenKeyBoard
    }

    fun addOnSearchFocus(onSearchFocus: () -> Unit) {
        this.onSearchFocus = onSearchFocus
    }

    fun clearSearchInput() {
        binding.searchView.text?.clear()
    }

    fun focusSearchInput() {
        binding.searchView.requestFocus()
    }

    /**
     * setText passes through the text watcher like typed input, and the cursor is then moved to
     * the end of the new text.
     */
    fun setSuggestionSearchText(query: String) {
        binding.searchView.setText(query)
        binding.searchView.setSelection(binding.searchView.text?.length.toNotNullable())
    }

    companion object {
        const val FILTER_DELAY_MILLISECONDS = 2000L
        const val MIN_FILTER_LENGTH = 3
    }
}
