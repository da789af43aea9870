/*
 * A search bar built from an edit field and a cancel action; it reports typing, focus and cancel
 * events through callbacks. The listeners are wired once in loadView during construction, but the
 * callbacks stay null until loadData stores them, so earlier events reach no caller. Focus or a
 * long enough query switches to the active look, with the cancel action and platinum background.
 * Cancel or losing focus goes back to the white background.
 */
package com.renretix.shopdetail.navigationsection

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.renretix.R
import com.renretix.baseui.extensions.setPlatinumBackground
import com.renretix.baseui.extensions.setWhiteBackground
import com.renretix.extensions.setGone
import com.renretix.extensions.setVisible

import kotlinx.android.synthetic.main.custom_view_shop_search_bar.view.*

class CustomViewShopSearchBar : RelativeLayout {
    // This is assigned only in loadData; reading it earlier throws.
    private lateinit var mode: Mode

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.custom_view_shop_search_bar, this)
        loadView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.custom_view_shop_search_bar, this)
        loadView()
    }

    enum class Mode {
        CLICK_ONLY,
        SEARCH
    }

    private var onFilterText: ((String) -> Unit)? = null
    private var onClickCancelAction: (() -> Unit)? = null
    private var onFocusSearchBarChange: ((Boolean) -> Unit)? = null
    private var onSearchClick: (() -> Unit)? = null
    private var onTextChange: (() -> Unit)? = null

    private fun loadView() {
        search_extended_bar.setWhiteBackground()

        search_extended_bar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The text is trimmed before the length check. For example, "ab " becomes "ab" (2
            // characters) and filters nothing, while "pizza" is passed to the filter. onTextChange
            // fires on every change, whatever the length.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val finalText = s.toString().trim()
                if (finalText.length >= 3) {
                    onFilterText?.invoke(finalText)
                    onSearchEnable()
                }
                onTextChange?.invoke()
            }
        })

        // Gaining focus reports a search click and activates the bar, while losing focus
        // deactivates it. The focus callback runs afterwards in both cases.
        search_extended_bar.setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> {
                    onSearchClick?.invoke()
                    onSearchEnable()
                }
                else -> onSearchDisable()
            }
            onFocusSearchBarChange?.invoke(hasFocus)
        }

        textViewActionCancel.setOnClickListener {
            // Clearing the text first makes the watcher fire with empty text, so no filter runs,
            // before the cancel callback is called.
            search_extended_bar.text?.clear()
            onClickCancelAction?.invoke()
            onSearchDisable()
        }
    }

    private fun onSearchEnable() {
        textViewActionCancel.setVisible()
        search_extended_bar.setPlatinumBackground()
    }

    fun onSearchDisable() {
        textViewActionCancel.setGone()
        search_extended_bar.setWhiteBackground()
    }

    // Every callback defaults to null, so a later call replaces all of them and clears any that
    // are omitted.
    fun loadData(
            mode: Mode,
            onFilterText: ((String) -> Unit)? = null,
            onClickCancelAction: (() -> Unit)? = null,
            onFocusSearchBarChange: ((Boolean) -> Unit)? = null,
            onSearchClick: (() -> Unit)? = null,
            onTextChange: (() -> Unit)? = null
    ) {
        this.mode = mode
        this.onFilterText = onFilterText
        this.onClickCancelAction = onClickCancelAction
        this.onFocusSearchBarChange = onFocusSearchBarChange
        this.onSearchClick = onSearchClick
        this.onTextChange = onTextChange
    }
}
