/*
 * Lays out Checkable rows in a LinearLayout and keeps them single-selected: addRow adds the view
 * and registers a click listener that checks only the clicked row, then calls onRowSelected. Views
 * added through addView directly are not tracked in _rows.
 */
package com.renretix.paymentmethods.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout

open class CustomRowRadioGroup<T : CustomRowRadioGroup.Row> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    protected val _rows: MutableList<T> = arrayListOf()
    /**
     * A read-only view of the same list object, so it reflects later adds and clears.
     */
    val rows: List<T> = _rows
    var onRowSelected: (() -> Unit)? = null

    private fun parseChild(child: T) {
        _rows.add(child)
        child.setOnClickListener {
            for (row in _rows) {
                row.isChecked = it == row
            }

            onRowSelected?.invoke()
        }
    }

    /**
     * An index of -1 appends the view, but _rows always appends, so its order can differ from the
     * layout order.
     */
    fun addRow(child: T, index: Int = -1) {
        addView(child, index)
        parseChild(child)
    }

    fun removeRows() {
        removeAllViews()
        _rows.clear()
    }

    /**
     * Unchecks every row without calling onRowSelected.
     */
    fun clear() {
        for (row in _rows) {
            row.isChecked = false
        }
    }

    fun getSelectedRow(): T? {
        for (row in _rows) {
            if (row.isChecked) {
                return row
            }
        }
        return null
    }

    /**
     * Goes through the click listener, so onRowSelected fires; on an empty group _rows[0] throws.
     */
    fun selectFirstRow() {
        _rows[0].callOnClick()
    }

    abstract class Row @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), Checkable {


    }
}
