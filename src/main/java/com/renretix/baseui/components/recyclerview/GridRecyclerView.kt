/*
 * Sets a two-column grid layout manager when built, and during a layout animation gives each child
 * a row and column, so a grid layout animation can order the cells by both. Without an adapter, or
 * once another kind of layout manager is set, children get the plain list parameters a
 * RecyclerView normally attaches.
 */
package com.renretix.baseui.components.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A two-column grid list whose layout animation runs cell by cell, row and column, as a grid
 * layout animation does (a plain RecyclerView only passes list positions to it).
 */
class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = GridLayoutManager(context, COLUMNS)
    }

    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams,
        index: Int,
        count: Int
    ) {
        // A layout manager set after construction that is not a grid falls back to list positions.
        val grid = layoutManager as? GridLayoutManager
        if (adapter == null || grid == null) {
            super.attachLayoutAnimationParameters(child, params, index, count)
            return
        }
        // The child's existing grid parameters are reused; otherwise new ones are created and
        // stored on its layout params.
        val animationParams = (params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters)
            ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
        val columns = grid.spanCount
        animationParams.count = count
        animationParams.index = index
        animationParams.columnsCount = columns
        // Rounds up: 5 children in 2 columns take 3 rows.
        animationParams.rowsCount = (count + columns - 1) / columns
        // Cells are counted back from the last child, which always lands bottom right. With 5
        // children and 2 columns, index 4 is row 2 column 1, index 3 row 2 column 0, and index 0
        // row 0 column 1, so the short row is at the top.
        val invertedIndex = count - 1 - index
        animationParams.column = columns - 1 - invertedIndex % columns
        animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns
    }

    private companion object {
        const val COLUMNS = 2
    }
}
