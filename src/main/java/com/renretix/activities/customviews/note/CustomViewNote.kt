/*
 * Inflates a note layout into this LinearLayout, fills its text and container background from XML
 * attributes, and reports taps to a callback. Both constructors call initView, which inflates
 * first, then reads the attributes, applies text and background, and wires the tap handling. The
 * order matters because findViewById only finds the child views after inflation. While
 * setBlocked(true) is in effect, taps on the close icon and on the whole view no longer reach the
 * callback.
 */
package com.renretix.activities.customviews.note

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renretix.R

class CustomViewNote : LinearLayout {
    var callback: CustomViewNoteCallback? = null

    private var description: String? = null
    private var backgroundColor: Drawable? = null
    private var blocked: Boolean = false

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun getAttribute(attrs: AttributeSet?) {
        attrs?.let {
            // Values are read by position in the CustomViewNote styleable array, index 1 for the
            // text and index 0 for the drawable. Changing which attribute sits at each index
            // changes which value lands where.
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewNote)
            description = typedArray.getString(1)
            backgroundColor = typedArray.getDrawable(0)
            typedArray.recycle()
        }
    }

    private fun loadButtonClose() {
        // The close icon and the whole view (below) trigger the same callback, and both check the
        // blocked flag at tap time.
        findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            if (!blocked) {
                callback?.onCloseClick()
            }
        }

        setOnClickListener {
            if (!blocked) {
                callback?.onCloseClick()
            }
        }
    }

    private fun loadColor(colorId: Drawable?) {
        // A null drawable leaves the container's background from the layout untouched.
        colorId?.let {
            findViewById<ConstraintLayout>(R.id.customViewContainer).background = it
        }
    }

    private fun loadDescription(description: String?)  {
        findViewById<TextView>(R.id.textViewDescription).text = description
    }

    fun initView(attrs: AttributeSet?) {
        View.inflate(context, R.layout.custom_view_note, this)
        getAttribute(attrs)
        loadDescription(description)
        loadColor(backgroundColor)
        loadButtonClose()
    }

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }
    /**
     * Unlike the attribute path, this updates the TextView right away and can be called any time
     * after construction.
     */
    fun setDescription(description: String) {
        this.description = description
        loadDescription(description)
    }
}
