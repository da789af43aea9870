/*
 * A rounded message banner that inflates its own layout, styles it from XML attributes and adds it
 * as its only child. The constructor reads the attributes and inflates the container, then fills
 * the title, message and call-to-action texts through delegates that write straight into the
 * container's TextViews, so the container must exist before any text property is touched. After
 * that it maps the integer type to a background tint and a left icon, and wires the close button.
 * The action and close callbacks are stored as fields and read only when a click or close()
 * happens.
 */
package com.renretix.baseui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.renretix.baseui.R
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setVisible
import kotlin.reflect.KProperty

class PeyaMessageBox : FrameLayout {

    /**
     * Each value mirrors the integer given in the messageType attribute, which is mapped back to a
     * constant by matching this field.
     */
    enum class MessageType(val value: Int) {
        TYPE_POSITIVE(0),
        TYPE_INFO(1),
        TYPE_NEGATIVE(2);

        companion object {
            val default = MessageType.TYPE_POSITIVE
        }
    }

    /**
     * Set once in the constructor; the text delegates and every setter go through it, so touching
     * them before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var container: ConstraintLayout

    var titleText: CharSequence by HideTextViewIfTextIsEmptyDelegate(R.id.titleTextView)
    var messageText: CharSequence by HideTextViewIfTextIsEmptyDelegate(R.id.messageTextView)
    var callToActionText: CharSequence by HideTextViewIfTextIsEmptyDelegate(R.id.callToActionTextView)
    private var messageType: MessageType = MessageType.default
    private var customDrawable: Drawable? = null
    private var customDrawableWidth: Int = 0
    private var customDrawableHeight: Int = 0

    private var onActionCLick: (() -> Unit)? = null
    private var onCloseAction: (() -> Unit)? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes fall back to the theme's defStyleAttr and then to the PeyaMessageBox style;
        // the array is recycled in the finally block even if inflation or styling throws.
        val typed = context.theme.obtainStyledAttributes(attrs, R.styleable.PeyaMessageBox, defStyleAttr, R.style.PeyaMessageBox)

        try {
            // Inflated with attachToRoot false so its own layout params are kept, and added to
            // this view only at the end, once it is fully configured.
            container = LayoutInflater.from(context).inflate(R.layout.peya_message_layout, this, false) as ConstraintLayout
            val messageType = typed.getInteger(R.styleable.PeyaMessageBox_messageType, MessageType.default.value)
            customDrawable = typed.getDrawable(R.styleable.PeyaMessageBox_customDrawable)
            // getLayoutDimension returns either a pixel size or the WRAP_CONTENT/MATCH_PARENT
            // constants, so both can be passed unchanged to the ConstraintSet below.
            customDrawableWidth = typed.getLayoutDimension(R.styleable.PeyaMessageBox_customDrawableWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            customDrawableHeight = typed.getLayoutDimension(R.styleable.PeyaMessageBox_customDrawableHeight, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            titleText = typed.getString(R.styleable.PeyaMessageBox_titleText) ?: ""
            messageText = typed.getString(R.styleable.PeyaMessageBox_messageText) ?: ""
            // The call to action is always shown underlined
            callToActionText = SpannableString(typed.getString(R.styleable.PeyaMessageBox_callToActionText) ?: "").apply {
                setSpan(UnderlineSpan(), 0, length, 0)
            }

            // An unknown integer falls back to the default, e.g. an attribute value of 5 matches
            // no constant and yields TYPE_POSITIVE.
            this.messageType = MessageType.values().firstOrNull { it.value == messageType } ?: MessageType.default

            // The close button is shown unless closeIconEnabled is explicitly false.
            container.findViewById<ImageButton>(R.id.closeButton).setVisible(typed.getBoolean(R.styleable.PeyaMessageBox_closeIconEnabled, true))

            container.findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
                close()
            }

            container.findViewById<TextView>(R.id.messageTextView).maxLines = typed.getInteger(R.styleable.PeyaMessageBox_messageMaxLines, 1)

            // SRC_ATOP paints the type colour over the background drawable's opaque pixels only,
            // keeping its rounded shape.
            container.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, when (this.messageType) {
                        MessageType.TYPE_POSITIVE -> R.color.lime_lighter_1
                        MessageType.TYPE_INFO -> R.color.limon_lighter_1
                        MessageType.TYPE_NEGATIVE -> R.color.atomic_tangerine
                    }),
                    PorterDuff.Mode.SRC_ATOP))

            // A custom drawable clears the layout's icon tint so it keeps its own colours, and is
            // resized to the attribute width and height; without one, only TYPE_INFO and
            // TYPE_NEGATIVE swap in the info icon, and TYPE_POSITIVE keeps whatever the layout
            // declares.
            if (customDrawable != null) {
                container.findViewById<ImageView>(R.id.leftDrawable).imageTintList = null

                ConstraintSet().apply {
                    clone(container)
                    constrainWidth(R.id.leftDrawable, customDrawableWidth)
                    constrainHeight(R.id.leftDrawable, customDrawableHeight)
                    applyTo(container)
                }

                container.findViewById<ImageView>(R.id.leftDrawable).setImageDrawable(customDrawable)
            } else if (this.messageType != MessageType.TYPE_POSITIVE) {
                container.findViewById<ImageView>(R.id.leftDrawable).setImageResource(R.drawable.ic_icons_16_px_info)
            }

            addView(container)
        } finally {
            typed.recycle()
        }
    }

    /**
     * Hides the whole banner, then notifies the close listener; the close button's click handler
     * calls this too.
     */
    fun close() {
        visibility = View.GONE
        onCloseAction?.let { it() }
    }

    /**
     * Unlike the constructor path, this neither clears the icon tint nor changes its size.
     */
    fun setCustomDrawable(drawable: Drawable) = container.findViewById<ImageView>(R.id.leftDrawable).setImageDrawable(drawable)

    fun setCustomImageUrl(url: String) {
        container.findViewById<ImageView>(R.id.leftDrawable).load(url)
    }

    /**
     * The click lambda reads onActionCLick at click time, so passing null leaves a listener
     * attached that does nothing.
     */
    fun setOnActionClickListener(listener: (() -> Unit)?) {
        onActionCLick = listener
        container.findViewById<TextView>(R.id.callToActionTextView)?.setOnClickListener { onActionCLick?.invoke() }
    }

    fun setOnCloseListener(listener: (() -> Unit)?) {
        onCloseAction = listener
    }

    /**
     * Backs the three text properties; the getter reads the live TextView text, or an empty string
     * if the id is not found.
     */
    inner class HideTextViewIfTextIsEmptyDelegate(@IdRes val textViewId: Int) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence =
            container.findViewById<TextView>(textViewId)?.text ?: ""

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence) =
            container.findViewById<TextView>(textViewId)?.apply {
                // Empty text collapses the view, e.g. messageText = "" sets the message TextView
                // to GONE, and any non-empty value makes it visible again.
                visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
                text = value
            }
    }
}
