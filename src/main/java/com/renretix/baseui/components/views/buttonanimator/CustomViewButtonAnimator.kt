/*
 * Button-like LinearLayout that animates a numeric value and a description text. Constructing with
 * attrs reads the button_text attribute into title and shows it on the button label. setValues
 * scales the number in, then slides the old description out. Only when that slide ends is the new
 * text set and slid back in. The three Animation objects are loaded once and reused on every call.
 */
package com.renretix.baseui.components.views.buttonanimator

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.baseui.R

class CustomViewButtonAnimator : LinearLayout {

    private var title: String? = null
    private val slideUpIn = AnimationUtils.loadAnimation(context, R.anim.slide_up_in)
    private val slideUpOut = AnimationUtils.loadAnimation(context, R.anim.slide_up_out)
    private val scaleUp = AnimationUtils.loadAnimation(context, R.anim.scale_up)
    private var attrs: AttributeSet? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_see_order_button, this)
    }

    /**
     * Only this constructor reads attributes; the context-only constructor leaves the label as the
     * layout inflated it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_see_order_button, this)
        this.attrs = attrs
        initAttributes(attrs)
        loadView()
    }

    /**
     * The value and the description animate independently; the description change finishes later,
     * after its slide-out ends.
     */
    fun setValues(incrementValue: Int?, incrementDescription: String?) {
        setIncrementValue(incrementValue)
        setIncrementDescription(incrementDescription)
    }

    fun setIncrementDescription(value: String?) {
        findViewById<TextView>(R.id.textViewIncrementDescription).apply {
            // Assigning the view's animation property and then starting it keeps the old text
            // visible while it slides out.
            animation = slideUpOut
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                    // Do nothing
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The new text is applied here, so a description passed in appears only after
                    // slideUpOut completes.
                    animationFinish(value)
                }

                override fun onAnimationStart(animation: Animation?) {
                    // Do nothing
                }
            })
            animation.start()
        }
    }

    fun setIncrementValue(value: Int?) {
        findViewById<TextView>(R.id.textViewIncrementValue).apply {
            // A null value is shown as the text "null".
            text = value.toString()
            animation = scaleUp
            animation.start()
        }
    }

    fun animationFinish(value: String?) {
        findViewById<TextView>(R.id.textViewIncrementDescription).apply {
            // Removes this call's listener from the shared slideUpOut before the view switches to
            // slideUpIn, so the callback is not kept on the reused object.
            animation.setAnimationListener(null)
            animation = slideUpIn
            text = value
            animation.start()
        }
    }

    fun initAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomViewButtonAnimator, 0, 0)?.apply {
            title = getString(R.styleable.CustomViewButtonAnimator_button_text)
        }
    }

    fun loadView() {
        findViewById<TextView>(R.id.textViewButtonText).setText(title)
    }
}
