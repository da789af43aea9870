/*
 * Renders the empty-search row as one centered, full-width TextView built in code. The screen sets
 * the variation flag before binding, and the flag picks between the plain no-results title and a
 * longer suggested-shops string that wraps that title.
 */
package com.renretix.home.ui.component.empty

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer

/**
 * The "nothing found" row above the suggested shops. With the search's fallback variation the row
 * also says that the shops below are suggestions.
 */
class EmptySearchRenderer : ViewRenderer<EmptySearchUiModel, TextView>(EmptySearchUiModel::class) {

    /**
     * One flag serves every row this renderer binds, and a change only shows on the next bind.
     */
    private var isVariation = false

    fun setVariation(isVariation: Boolean) {
        this.isVariation = isVariation
    }

    override fun create(parent: ViewGroup): TextView = TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.search_empty_row_padding)
        setPadding(padding, padding, padding, padding)
    }

    override fun bind(view: TextView, model: EmptySearchUiModel, position: Int) {
        val title = view.context.getString(R.string.no_results_view_title)
        // With the flag on, the title is the format argument of the suggested string, so the row
        // reads that string with the title inside it.
        view.text = if (isVariation) {
            view.context.getString(R.string.search_no_results_suggested, title)
        } else {
            title
        }
    }
}
