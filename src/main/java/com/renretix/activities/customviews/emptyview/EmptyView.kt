/*
 * Collects resource ids through chained setters, then show() builds a centered vertical
 * LinearLayout from them and adds it to the container so that it fills it. Each setter returns the
 * same instance, so the calls can come in any order, and show() reads the fields only when it
 * runs.
 */
package com.renretix.activities.customviews.emptyview

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Builds the empty state of a screen (icon, title, description and an action button) and adds it
 * to the given container when shown. Parts left unset are not shown.
 */
class EmptyView(private val context: Context, private val container: ViewGroup) {

    /**
     * 0 means unset, and show() adds no child for any field left at 0.
     */
    @DrawableRes
    private var icon: Int = 0
    @StringRes
    private var action: Int = 0
    @StringRes
    private var title: Int = 0
    @StringRes
    private var description: Int = 0
    /**
     * Optional: with no listener the button still appears when action is set, but a tap does
     * nothing.
     */
    private var listener: (() -> Unit)? = null

    fun icon(@DrawableRes icon: Int) = apply { this.icon = icon }

    fun action(@StringRes action: Int) = apply { this.action = action }

    fun title(@StringRes title: Int) = apply { this.title = title }

    fun description(@StringRes description: Int) = apply { this.description = description }

    fun listener(listener: () -> Unit) = apply { this.listener = listener }

    /**
     * Each call builds and adds a new layout, so calling it twice leaves two copies in the
     * container. Children go in a fixed order of icon, title, description and button. For example,
     * setting only title and action gives a TextView followed by a Button.
     */
    fun show(): LinearLayout {
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        if (icon != 0) view.addView(ImageView(context).apply { setImageResource(icon) })
        if (title != 0) view.addView(TextView(context).apply {
            setText(title)
            gravity = Gravity.CENTER
            // The textSize property sets the size in scale-independent pixels.
            textSize = TITLE_TEXT_SIZE
        })
        if (description != 0) view.addView(TextView(context).apply {
            setText(description)
            gravity = Gravity.CENTER
        })
        if (action != 0) view.addView(Button(context).apply {
            setText(action)
            // The listener is read at click time, so one set after show() still runs.
            setOnClickListener { listener?.invoke() }
        })
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    private companion object {
        const val TITLE_TEXT_SIZE = 18f
    }
}
