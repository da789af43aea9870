/*
 * Shows a single bar that holds one of three mutually exclusive contents: a minute:second
 * countdown, a savings text or a discount text. The bar is inflated hidden and appears only after
 * one of the show methods runs. `readAttributes`, taken from the XML `showTextVariation` attribute
 * or from the constructor flag, decides whether `showText` shows the discount or the savings text.
 * Each display path first cancels any running countdown and hides the other two sections before
 * making the bar visible. The text paths hide the bar when `discount` is not positive.
 */
package com.renretix.joker.view.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.joker.views.JokerTimerBarBaseCustomView
import com.renretix.joker.R
import com.renretix.joker.view.extensions.getStringResource
import com.renretix.joker.view.extensions.setJokerData
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * This class is a Custom View
 * to display Timer or Savings or Discount Text
 */
class JokerTimerBarCustomView : RelativeLayout, JokerTimerBarBaseCustomView {

    /**
     * The running countdown, kept so that every display path can cancel it before switching
     * content.
     */
    private var timer: CountDownTimer? = null
    /**
     * True selects the discount text in `showText`, and false selects the savings text.
     */
    private var readAttributes: Boolean = false

    constructor(context: Context?) : super(context) {
        initView(null, false)
    }

    constructor(context: Context?, textVariationState: Boolean) : super(context) {
        initView(null, textVariationState)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs, false)
    }

    /**
     * With `attrs`, the XML value (default false) is used and `textVariationState` is ignored.
     */
    private fun getAttribute(attrs: AttributeSet?, textVariationState: Boolean) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.JokerTimerBaseCustomView)
            readAttributes = typedArray.getBoolean(R.styleable.JokerTimerBaseCustomView_showTextVariation, false)
            typedArray.recycle()
        } ?: run {
            readAttributes = textVariationState
        }
    }

    private fun initView(attrs: AttributeSet?, textVariationState: Boolean) {
        // The layout is inflated before anything else, and the bar is then hidden so nothing shows
        // until a show method or `initCountDown` runs.
        inflate(context, R.layout.custom_joker_timer_bar, this)
        getAttribute(attrs, textVariationState)
        setGone()
    }

    /**
     * Example: currency "€" and discount 5 produce " €5", with the leading space coming from the
     * format.
     */
    private fun showDiscountText(currency: String, discount: Int) {
        stopCountDown()
        if (discount > 0) {
            findViewById<LinearLayout>(R.id.jokerTimer).setGone()
            findViewById<TextView>(R.id.textViewSavings).setGone()
            findViewById<LinearLayout>(R.id.textDiscount).setVisible()
            findViewById<TextView>(R.id.textViewDiscount).text = String.format(" %s%s", currency, discount)
            setVisible()
        } else {
            setGone()
        }
    }

    private fun showSavingsText(currency: String, discount: Int) {
        stopCountDown()
        if (discount > 0) {
            findViewById<LinearLayout>(R.id.jokerTimer).setGone()
            findViewById<LinearLayout>(R.id.textDiscount).setGone()
            // The string resource is used as a format pattern that receives currency then
            // discount, in that order.
            val savingsText = context.getStringResource(R.string.joker_timer_bar_text).toString()
            findViewById<TextView>(R.id.textViewSavings).setVisible()
            findViewById<TextView>(R.id.textViewSavings).text = String.format(savingsText, currency, discount)
            setVisible()
        } else {
            setGone()
        }
    }

    /**
     * Cancels any countdown and hides the whole bar, not just the timer section.
     */
    override fun hideCountDown() {
        stopCountDown()
        setGone()
    }

    @SuppressLint("SetTextI18n")
    override fun initCountDown(timestampFinish: Long, currency: String, discount: Int) {
        stopCountDown()
        // Hides both text sections so that only the timer section is visible alongside the
        // countdown.
        findViewById<TextView>(R.id.textViewSavings).setGone()
        findViewById<LinearLayout>(R.id.textDiscount).setGone()
        findViewById<LinearLayout>(R.id.jokerTimer).setVisible()
        val calendar: Calendar = Calendar.getInstance()
        // Remaining milliseconds relative to the current time. Example: a finish 90000 ms ahead
        // starts a 90-second countdown.
        val milliSeconds: Long = timestampFinish - calendar.timeInMillis
        timer = object : CountDownTimer(milliSeconds, 1000L) {
            override fun onFinish() {
                // On finish the final text is pinned to "00:00", because the last tick may not
                // land exactly on zero.
                findViewById<TextView>(R.id.textViewTimer).text = "00:00"
            }

            override fun onTick(millisUntilFinished: Long) {
                val textTimer = findViewById<TextView>(R.id.textViewTimer)
                // Minutes are not capped at 59. Example: 61000 ms gives 1 minute and 61 − 60 = 1
                // second, shown as "01:01".
                textTimer.text = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
            }

        }
        (timer as CountDownTimer).start()
        setVisible()
    }

    override fun setDataView(dataText: ArrayMap<Int, Any>?, dataAction: ArrayMap<Int, () -> Unit>?, dataList: ArrayMap<Int, RecyclerView.Adapter<RecyclerView.ViewHolder>>?) {
        setJokerData(dataText, dataAction, dataList)
    }

    /**
     * Neither text path starts a timer, and both cancel any countdown already running.
     */
    override fun showText(currency: String, discount: Int) {
        if (readAttributes) {
            showDiscountText(currency, discount)
        } else {
            showSavingsText(currency, discount)
        }
    }

    /**
     * Calling this with no timer started has no effect.
     */
    override fun stopCountDown() {
        timer?.cancel()
    }
}
