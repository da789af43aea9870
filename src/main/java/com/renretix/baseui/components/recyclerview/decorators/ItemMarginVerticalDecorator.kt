package com.renretix.baseui.components.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Margins around the items of a vertical list: left and right on every item, top above the first
 * one only and bottom below each, so two items are bottom apart.
 */
class ItemMarginVerticalDecorator(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(left, if (first) top else 0, right, bottom)
    }
}
