/*
 * Creates one full-width button with the filter-help text for each FilterHelpModel cell. On bind,
 * it wires the button's tap to whatever onClick callback is current.
 */
package com.renretix.shoplist.cells.filterhelp

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import javax.inject.Inject

/**
 * The filter help cell of a long shop list: a button that opens the filters.
 */
class FilterHelpRenderer @Inject constructor() : ViewRenderer<FilterHelpModel, Button>(FilterHelpModel::class) {

    /**
     * Does nothing until onClick is set, so taps before that are ignored.
     */
    private var onClick: () -> Unit = {}

    fun onClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    override fun create(parent: ViewGroup) = Button(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setText(R.string.shop_list_filter_help)
    }

    override fun bind(view: Button, model: FilterHelpModel, position: Int) {
        // The listener calls through the field, so a callback set after binding is still the one
        // that runs.
        view.setOnClickListener { onClick() }
    }
}
