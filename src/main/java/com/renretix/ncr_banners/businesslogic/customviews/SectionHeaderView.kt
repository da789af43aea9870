/*
 * Builds the header's three views in code, in a row, and reports their events to the
 * SearchViewActionClick listener that load wires up. Typing and clearing both go through one
 * TextWatcher, so the clear button reaches the listener only by emptying the field.
 */
package com.renretix.ncr_banners.businesslogic.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.renretix.ncr_banners.R

/**
 * The branded banner screen's header: back, the product search field and its clear button.
 */
class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface SearchViewActionClick {
        fun onSearch(search: String)
        fun onBackPress()
        fun onClickSearch()
        fun onClearSearchClick()
    }

    private val backButton = Button(context).apply { setText(R.string.ncr_section_header_back) }
    private val searchField = EditText(context).apply {
        setHint(R.string.ncr_section_header_search)
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        isSingleLine = true
    }
    private val clearButton = Button(context).apply { setText(R.string.ncr_section_header_clear) }

    init {
        orientation = HORIZONTAL
        addView(backButton)
        // A width of 0 with weight 1 lets the field take whatever space the two buttons leave.
        addView(searchField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearButton)
    }

    /** Each typed change searches; clearing the field asks for the whole list again. */
    fun load(actions: SearchViewActionClick) {
        backButton.setOnClickListener { actions.onBackPress() }
        searchField.setOnClickListener { actions.onClickSearch() }
        // Each call to load adds another watcher, so calling it twice reports every change twice.
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // Typing "ab" calls onSearch("a") and then onSearch("ab"); deleting back to empty
                // calls onClearSearchClick.
                if (text.isEmpty()) actions.onClearSearchClick() else actions.onSearch(text)
            }
        })
        clearButton.setOnClickListener {
            // Emptying the text fires the watcher above, which sends onClearSearchClick.
            searchField.text.clear()
        }
    }
}
