/*
 * A LinearLayout of checkable rows that acts as a single-choice group. addRow places each row in
 * the layout and gives it a click listener. A click checks only the clicked row and then fires
 * onRowSelected, and selectedRow finds the first checked row.
 */
package com.renretix.wallet.infrastructure

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout

open class CustomRowRadioGroup<T : CustomRowRadioGroup.Row> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    protected val _rows = mutableListOf<T>()
    val selectedRow: T?
        get() = _rows.firstOrNull { it.isChecked }
    /**
     * A read-only view of the same list, so rows added later show up here.
     */
    val rows: List<T> = _rows
    var onRowSelected: (() -> Unit)? = null

    fun addRow(child: T, index: Int = -1) {
        addView(child, index)
        parseChild(child)
    }

    /**
     * Unchecks every row without calling onRowSelected, because no click takes place.
     */
    fun clear() {
        _rows.forEach { it.isChecked = false }
    }

    fun selectFirstRow() {
        // Goes through the row's click listener, so the selection and the onRowSelected callback
        // both happen; with no rows, indexing at 0 throws.
        _rows[0].callOnClick()
    }

    private fun parseChild(child: T) {
        _rows.add(child)
        // Only the clicked row stays checked, radio-group style
        child.setOnClickListener { clickView ->
            _rows.forEach { row ->
                row.isChecked = clickView == row
            }
            onRowSelected?.invoke()
        }
    }

    abstract class Row @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), Checkable
}
