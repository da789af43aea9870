/*
 * Provides a spinner that re-tints its background from a colour selector whenever its drawable
 * state changes. It tells an optional listener when a click opens it. It also makes selecting the
 * already-selected item reach OnItemSelectedListener, which the base spinner skips. Both
 * setSelection overloads go through the two-argument one, so both behave the same way.
 */
package com.renretix.baseui.components.spinner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.renretix.baseui.R

class CustomSpinner : AppCompatSpinner {

    private var mListener: OnSpinnerEventsListener? = null
    private var mOpenInitiated: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Runs after the base state update so the tint list is applied to the current background and
     * it follows states such as pressed or focused.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val colorStateList = ContextCompat.getColorStateList(context, R.color.spinner_common_selector)
        var backgroundCompat = background
        backgroundCompat = DrawableCompat.wrap(backgroundCompat)
        DrawableCompat.setTintList(backgroundCompat, colorStateList)
        ViewCompat.setBackground(this, backgroundCompat)
    }

    override fun performClick(): Boolean {
        // register that the Spinner was opened
        mOpenInitiated = true

        // The listener hears about the open before the base click shows the popup.
        mListener?.onSpinnerOpened()

        return super.performClick()
    }

    override fun setSelection(position: Int, animate: Boolean) {
        // Must be read before super changes the selection. Example: with item 2 selected,
        // setSelection(2) gives true and the listener is called here once. setSelection(3) gives
        // false, and the base spinner reports the change itself.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position, animate)

        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            onItemSelectedListener?.onItemSelected(this, getSelectedView(), position, selectedItemId)
        }
    }

    /**
     * Sends the call through the overload above with no animation, so it keeps the reselect
     * behaviour.
     */
    override fun setSelection(position: Int) {
        setSelection(position, false)
    }

    /**
     * Holds one listener, and each call replaces the previous one.
     */
    fun setSpinnerEventsListener(onSpinnerEventsListener: OnSpinnerEventsListener) {
        mListener = onSpinnerEventsListener
    }
}
