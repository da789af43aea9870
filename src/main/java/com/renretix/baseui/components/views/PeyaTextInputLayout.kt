/*
 * Text input layout that can limit its error message to one ellipsized line. It reads the
 * truncateError XML attribute once at construction, then reapplies the limit every time errors are
 * enabled.
 */
package com.renretix.baseui.components.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.renretix.baseui.R

class PeyaTextInputLayout(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {

    /**
     * Stays false when no attrs are given or when reading the attribute fails.
     */
    private var truncateErrorText: Boolean = false
    private val attrs: AttributeSet? = attrs

    init {
        if (attrs != null) {
            initView(attrs)
        }
        // Any setErrorEnabled call made inside the superclass constructor runs before this class's
        // fields are set, so truncateErrorText was still false then; calling it again here applies
        // the truncation.
        if (isErrorEnabled) {
            setErrorEnabled(true)
        }
    }

    private fun initView(attrs: AttributeSet) {
        // A default style attribute and style resource of 0 mean only the XML attrs and the theme
        // are consulted.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.PeyaTextInputLayout, 0, 0)
        try {
            this.truncateErrorText = array.getBoolean(R.styleable.PeyaTextInputLayout_truncateError, false)
        } catch (ignored: Exception) {
            // Swallow
        } finally {
            array.recycle()
        }
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)

        // Disabling needs no extra work, because the error view's line settings only matter while
        // it is shown.
        if (!enabled) {
            return
        }

        try {
            if (truncateErrorText) {
                // The null-safe call does nothing if no view with that id exists yet.
                findViewById<TextView>(R.id.textinput_error)?.apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        } catch (ignored: Exception) {
            // Swallow
        }
    }
}
