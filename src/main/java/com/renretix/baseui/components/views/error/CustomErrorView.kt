/*
 * Error screen built from the custom_error layout, which every constructor adds into this
 * FrameLayout. It has two buttons whose clicks are forwarded to a single callback as PRIMARY or
 * SECONDARY. Each setter has a string-resource overload and a plain String overload. It sets the
 * title, the description, the image or a button's label. The button-text setters also call
 * setVisible on their button.
 */
package com.renretix.baseui.components.views.error

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renretix.baseui.R
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton

class CustomErrorView : FrameLayout {

    /**
     * Null until setOnButtonTouchedCallback runs, so clicks before then are ignored.
     */
    private var callback: ButtonTouchedCallback? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // With a null root, the inflated view's XML layout params are not applied, so addView
        // gives it this FrameLayout's default params.
        addView(inflate(context, R.layout.custom_error, null))
        // The listeners are set once, but they read callback at click time, so a callback set
        // later still receives clicks.
        findViewById<PeyaButton>(R.id.btn_primary).setOnClickListener {
            callback?.onTouch(ButtonTouchedCallback.ButtonType.PRIMARY)
        }
        findViewById<PeyaButton>(R.id.btn_secondary).setOnClickListener {
            callback?.onTouch(ButtonTouchedCallback.ButtonType.SECONDARY)
        }
    }

    fun setDescription(@StringRes resource: Int) {
        findViewById<TextView>(R.id.tv_description).setText(resource)
    }

    fun setImageResource(@DrawableRes resource: Int) {
        findViewById<ImageView>(R.id.iv_image).setImageResource(resource)
    }

    /**
     * Replaces any earlier callback; only one receiver is kept.
     */
    fun setOnButtonTouchedCallback(callback: ButtonTouchedCallback) {
        this.callback = callback
    }

    fun setPrimaryButtonText(@StringRes resource: Int) {
        // Unlike the secondary setters, the primary setters also call setVisible on the
        // buttons_spacer Space.
        findViewById<PeyaButton>(R.id.btn_primary).setVisible()
        findViewById<Space>(R.id.buttons_spacer).setVisible()
        findViewById<PeyaButton>(R.id.btn_primary).setText(resource)
    }

    fun setSecondaryButtonText(@StringRes resource: Int) {
        // Leaves buttons_spacer untouched, so setting only the secondary text never calls
        // setVisible on the spacer.
        findViewById<PeyaButton>(R.id.btn_secondary).setVisible()
        findViewById<PeyaButton>(R.id.btn_secondary).setText(resource)
    }

    fun setTitle(@StringRes resource: Int) {
        findViewById<TextView>(R.id.tv_title).setText(resource)
    }

    /**
     * Overload for text that is already resolved; it behaves like the resource version.
     */
    fun setDescription(description: String) {
        findViewById<TextView>(R.id.tv_description).text = description
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setSecondaryButtonText(text: String) {
        findViewById<PeyaButton>(R.id.btn_secondary).setVisible()
        findViewById<PeyaButton>(R.id.btn_secondary).text = text
    }

    fun setPrimaryButtonText(text: String) {
        findViewById<PeyaButton>(R.id.btn_primary).setVisible()
        findViewById<Space>(R.id.buttons_spacer).setVisible()
        findViewById<PeyaButton>(R.id.btn_primary).text = text
    }
}
