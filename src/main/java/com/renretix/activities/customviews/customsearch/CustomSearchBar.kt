/*
 * Search bar view that inflates its own layout into itself and shows a hint read from its styled
 * attributes. Clicks anywhere on the bar call a lambda that callers can replace.
 */
package com.renretix.activities.customviews.customsearch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.renretix.R

class CustomSearchBar : RelativeLayout {

    private var textSearchDescription: String? = null

    /**
     * Starts as a no-op, so clicks that arrive before setListener do nothing.
     */
    private var onClick: () -> Unit = {}

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun getAttribute(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomViewSearchBar).apply {
                // Reads index 0 of the CustomViewSearchBar styleable; when the attribute is absent
                // this is null and the hint stays empty.
                textSearchDescription = getString(0)
                recycle()
            }
        }
    }

    private fun loadText(text: String?) {
        val textViewSearch: TextView = findViewById(R.id.textViewSearch)
        textViewSearch.hint = text
    }

    private fun setOnClickListener() {
        // The lambda reads onClick at click time, so setListener still takes effect when it is
        // called after initView.
        setOnClickListener { onClick.invoke() }
    }

    fun initView(attrs: AttributeSet?) {
        // The layout must be inflated before loadText, because findViewById searches the inflated
        // children.
        View.inflate(context, R.layout.custom_view_search_bar, this)
        getAttribute(attrs)
        loadText(textSearchDescription)
        setOnClickListener()
    }

    fun setListener(onClick: () -> Unit) {
        this.onClick = onClick
    }

    fun setTextSearchDescription(textSearchDescription: String) {
        this.textSearchDescription = textSearchDescription
        loadText(textSearchDescription)
    }
}
