package com.renretix.baseui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renretix.R

/**
 * The screens' top bar: a back (navigation) icon, a title and an optional text action button at the
 * end. Clicks go to the screen through the listener interfaces below.
 */
class CustomPrimaryToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    interface CustomPrimaryToolbarNavigationClick {
        fun onNavigationIconClick()
    }

    interface CustomPrimaryToolbarActionButtonClick {
        fun onActionButtonClick()
    }

    interface CustomPrimaryToolbarMenuItemClick {
        fun onMenuItemClick(itemId: Int)
    }

    private val actionButton = TextView(context).apply {
        isVisible = false
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
    }

    init {
        if (navigationIcon == null) setNavigationIcon(R.drawable.ic_arrow_back)
        addView(actionButton)
    }

    fun setNavigationClickListener(listener: CustomPrimaryToolbarNavigationClick) {
        setNavigationOnClickListener { listener.onNavigationIconClick() }
    }

    fun setActionButtonClickListener(listener: CustomPrimaryToolbarActionButtonClick) {
        actionButton.setOnClickListener { listener.onActionButtonClick() }
    }

    /**
     * An empty text hides the button.
     */
    fun setActionButtonText(text: String) {
        actionButton.text = text
        actionButton.isVisible = text.isNotEmpty()
    }

    fun setVisibilityCustomActionButton(visible: Boolean, text: String) {
        actionButton.text = text
        actionButton.isVisible = visible
    }

    fun setNavigationIconColor(@ColorRes color: Int) {
        navigationIcon?.mutate()?.setTint(ContextCompat.getColor(context, color))
    }
}
