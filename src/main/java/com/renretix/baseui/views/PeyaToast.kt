/*
 * Builds and shows a custom snackbar-style message bar on top of the Material
 * BaseTransientBottomBar, tinted and iconed by message type and ending in either a close button or
 * an underlined call-to-action. Static make/show overloads inflate the content layout, tint it,
 * wire the action, attach it to a parent found by walking up from the given view, and set fade
 * animation and duration. Builder gathers the same options plus an anchor view and a bottom margin
 * resource; the margin is stored on the instance and only turned into bottom padding when show()
 * runs.
 */
package com.renretix.baseui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.renretix.baseui.R
import com.renretix.baseui.extensions.setImage

class PeyaToast private constructor(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback
) : BaseTransientBottomBar<PeyaToast>(parent, content, contentViewCallback) {

    /**
     * Chooses the background tint through colorRes, and whether the default left icon is replaced.
     */
    enum class ToastType {
        TYPE_POSITIVE, TYPE_INFO, TYPE_NEGATIVE
    }

    /**
     * Selects the trailing control: a close button that dismisses, or an underlined text that runs
     * a callback and then dismisses.
     */
    sealed class ToastActionType {
        class ToastWithCLoseButton : ToastActionType()
        class ToastWithCallToAction(val callToActionText: String, val onCallToActionClick: () -> Unit) : ToastActionType()
    }

    /**
     * Wraps the BaseTransientBottomBar duration constants so callers pass a typed value; make
     * hands value to setDuration.
     */
    enum class Duration(val value: Int) {
        LENGTH_LONG(BaseTransientBottomBar.LENGTH_LONG),
        LENGTH_SHORT(BaseTransientBottomBar.LENGTH_SHORT),
        LENGTH_INDEFINITE(BaseTransientBottomBar.LENGTH_INDEFINITE)
    }

    /**
     * Dimension resource id read in show(); NO_MARGIN (0) leaves zero bottom padding.
     */
    @DimenRes
    var bottomMarginResId: Int = 0

    /**
     * Top padding is forced to 0 and the bottom padding becomes the pixel size of
     * bottomMarginResId, or 0 for NO_MARGIN, before the base class shows the view.
     */
    override fun show() {
        with(view) {
            view.setPadding(paddingLeft, 0, paddingRight, bottomMarginResId.getValue(context))
        }
        super.show()
    }

    @SuppressLint("InflateParams")
    companion object {
        const val NO_MARGIN = 0

        /**
         * With only defaulted arguments this overload is the one picked, because the other
         * requires horizontalExtraMarginsResId; it forwards NO_MARGIN.
         */
        fun make(
            contextView: View,
            textString: String,
            messageType: ToastType = ToastType.TYPE_POSITIVE,
            duration: Duration = Duration.LENGTH_SHORT,
            toastActionType: ToastActionType = ToastActionType.ToastWithCLoseButton()
        ): PeyaToast = make(contextView, textString, messageType, duration, toastActionType, NO_MARGIN)

        fun show(
            contextView: View,
            textString: String,
            messageType: ToastType = ToastType.TYPE_POSITIVE,
            duration: Duration = Duration.LENGTH_SHORT,
            toastActionType: ToastActionType = ToastActionType.ToastWithCLoseButton()
        ) {
            make(contextView, textString, messageType, duration, toastActionType, NO_MARGIN).show()
        }

        fun make(
            contextView: View,
            textString: String,
            messageType: ToastType = ToastType.TYPE_POSITIVE,
            duration: Duration = Duration.LENGTH_SHORT,
            toastActionType: ToastActionType = ToastActionType.ToastWithCLoseButton(),
            @DimenRes horizontalExtraMarginsResId: Int
        ): PeyaToast {
            val inflater = LayoutInflater.from(contextView.context)
            // Inflated without a parent; the snackbar base class attaches it under the toast's own
            // view.
            val content: View = inflater.inflate(R.layout.toast_message_base_layout, null, false)

            with(content.background) {
                // SRC_ATOP tints the layout's background drawable with the type colour while
                // keeping its shape.
                setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(content.context, messageType.colorRes),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
            // TYPE_INFO and TYPE_NEGATIVE get the info icon; TYPE_POSITIVE keeps whatever icon the
            // layout sets.
            if (messageType != ToastType.TYPE_POSITIVE) {
                with(content.findViewById<ImageView>(R.id.drawable_left)) {
                    setImage(R.drawable.ic_icons_16_px_info)
                }
            }
            with(content.findViewById<AppCompatTextView>(R.id.text)) { text = textString }

            // Empty callbacks, so the content itself has no animation of its own; only the bar's
            // fade applies.
            val defaultContentCallBack = object : ContentViewCallback {
                override fun animateContentIn(delay: Int, duration: Int) {}
                override fun animateContentOut(delay: Int, duration: Int) {}
            }
            // Created before the action is wired, so the click listeners below can capture toast
            // and dismiss it.
            val toast = PeyaToast(contextView.suitableParent, content, defaultContentCallBack)
            when (toastActionType) {
                is ToastActionType.ToastWithCallToAction -> {
                    val closeButton = content.findViewById<ImageButton>(R.id.closeButton)
                    // The call-to-action variant hides the close button and shows the text view
                    // instead.
                    closeButton.visibility = View.GONE
                    val callToActionTextView = content.findViewById<TextView>(R.id.callToActionTextView)
                    val callToActionText = toastActionType.callToActionText
                    val spannableString = SpannableString(callToActionText)
                    // The underline covers the whole action text, from 0 to its length.
                    spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
                    callToActionTextView.text = spannableString
                    callToActionTextView.setOnClickListener {
                        toastActionType.onCallToActionClick.invoke()
                        toast.dismiss()
                    }
                    callToActionTextView.visibility = View.VISIBLE
                }
                is ToastActionType.ToastWithCLoseButton -> {
                    // The close button keeps its layout visibility and only gains a dismiss
                    // listener.
                    content.findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
                        toast.dismiss()
                    }
                }
            }

            val contentLayout = (toast.view)
            // The wrapper view gets a transparent background so only the tinted content background
            // shows.
            contentLayout.background = ColorDrawable(contextView.resources.getColor(R.color.transparent))

            // The resolved margin is computed but not applied to the layout
            val extraMargin = horizontalExtraMarginsResId.takeIf { it != NO_MARGIN }
                ?.let { toast.view.context.resources.getDimensionPixelSize(it) }
                ?: 0
            with(toast) {
                // Fade rather than slide for both entering and leaving.
                animationMode = ANIMATION_MODE_FADE
                setDuration(duration.value)
            }

            return toast
        }

        fun show(
            contextView: View,
            textString: String,
            messageType: ToastType = ToastType.TYPE_POSITIVE,
            duration: Duration = Duration.LENGTH_SHORT,
            toastActionType: ToastActionType = ToastActionType.ToastWithCLoseButton(),
            @DimenRes horizontalExtraMarginsResId: Int
        ) {
            make(
                contextView,
                textString,
                messageType = messageType,
                duration = duration,
                toastActionType = toastActionType,
                horizontalExtraMarginsResId = horizontalExtraMarginsResId
            ).show()
        }

        // Nearest CoordinatorLayout or the content frame; otherwise the outermost FrameLayout found
        private val View.suitableParent: ViewGroup
            get() {
                // Walks up from the given view through each parent: a CoordinatorLayout or the
                // android.R.id.content frame stops the walk at once, and every other FrameLayout
                // passed overwrites fallback.
                var view: View? = this
                lateinit var fallback: ViewGroup
                do {
                    when {
                        view is CoordinatorLayout -> return view
                        view is FrameLayout -> {
                            if (view.id == android.R.id.content) {
                                return view
                            } else {
                                fallback = view
                            }
                        }
                    }

                    if (view != null) {
                        val parent = view.parent
                        // A parent that is not a View yields null, which ends the loop.
                        view = (parent as? View)
                    }
                } while (view != null)

                return fallback
            }

        private val ToastType.colorRes
            get() = when (this) {
                ToastType.TYPE_POSITIVE -> R.color.lime_lighter_1
                ToastType.TYPE_INFO -> R.color.limon_lighter_1
                ToastType.TYPE_NEGATIVE -> R.color.atomic_tangerine
            }

        /**
         * Resolves a dimension resource id to pixels; NO_MARGIN returns 0 directly rather than
         * looking up resource id 0.
         */
        private fun Int.getValue(context: Context): Int {
            if (this == NO_MARGIN) return NO_MARGIN

            return context.resources.getDimensionPixelSize(this)
        }
    }

    /**
     * Mutable option holder whose setters return the builder for chaining; contextView stays
     * replaceable through updateContextView.
     */
    class Builder internal constructor(var contextView: View) {
        var duration: Duration = Duration.LENGTH_SHORT
            private set
        var messageType: ToastType = ToastType.TYPE_POSITIVE
            private set
        /**
         * An unset message produces a bar with empty text.
         */
        var message: String = ""
            private set
        var anchorView: View? = null
            private set
        var actionType: ToastActionType = ToastActionType.ToastWithCLoseButton()
            private set
        @DimenRes
        var horizontalMarginResId: Int = NO_MARGIN
            private set
        @DimenRes
        var bottomMarginResId: Int = NO_MARGIN
            private set

        fun setMessageType(messageType: ToastType) = apply { this.messageType = messageType }
        fun setMessage(message: String) = apply { this.message = message }
        fun setDuration(duration: Duration) = apply { this.duration = duration }
        fun setAnchorView(anchorView: View?) = apply { this.anchorView = anchorView }
        fun setToastActionType(toastActionType: ToastActionType) = apply { this.actionType = toastActionType }
        fun setHorizontalMargin(@DimenRes horizontalMarginRedId: Int) = apply { this.horizontalMarginResId = horizontalMarginRedId }
        fun setBottomMarginResId(@DimenRes bottomMarginResId: Int) = apply { this.bottomMarginResId = bottomMarginResId }

        fun updateContextView(contextView: View) = apply { this.contextView = contextView }

        /**
         * bottomMarginResId is copied onto the toast so its show() can turn it into padding, and
         * the anchor view (null allowed) is applied after construction.
         */
        fun make() = PeyaToast.make(contextView = contextView, message, messageType, duration, actionType, horizontalMarginResId).apply {
            this.bottomMarginResId = this@Builder.bottomMarginResId
            this.setAnchorView(this@Builder.anchorView)
        }
        /**
         * Builds a fresh toast on each call, so calling it twice shows two bars.
         */
        fun show() = make().show()
    }
}
