/*
 * Shows up to three joker tiers as pairs of buy and pay texts and, in the timer layout, a
 * minute:second countdown. The constructor settles `showTimer` once, from the XML attribute if
 * there is one and from the constructor flag otherwise, and that choice fixes which layout is
 * inflated. `setTiersBar` turns tiers into a map from view id to formatted text and hands it to
 * `setJokerData` through `setDataView`. `initCountDown` and `stopCountDown` share the `timer`
 * field; each new countdown cancels the previous one before replacing it.
 */
package com.renretix.joker.view.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.joker.views.JokerTiersBaseCustomView
import com.renretix.joker.R
import com.renretix.joker.view.extensions.setJokerData
import com.renretix.models.models.joker.Tier
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * This class is a Custom View
 * to display Tiers Joker Data
 */
class JokerTiersCustomView : RelativeLayout, JokerTiersBaseCustomView {

    /**
     * Holds the running countdown so that `stopCountDown` and `hideCountDown` can cancel it; it
     * stays null until `initCountDown` first runs.
     */
    private var timer: CountDownTimer? = null
    /**
     * Chooses between the two layouts and is not changed after construction.
     */
    private var showTimer: Boolean = false

    constructor(context: Context?) : super(context) {
        initView(null, false)
    }

    constructor(context: Context?, showTimer: Boolean) : super(context) {
        initView(null, showTimer)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs, false)
    }

    /**
     * When `attrs` is present, the XML `showTimer` value wins (default false) and `showTimerView`
     * is ignored; only without `attrs` does the constructor flag apply.
     */
    private fun getAttribute(attrs: AttributeSet?, showTimerView: Boolean) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.JokerTimerBaseCustomView)
            showTimer = typedArray.getBoolean(R.styleable.JokerTimerBaseCustomView_showTimer, false)
            // The TypedArray is recycled as soon as the one boolean has been read.
            typedArray.recycle()
        } ?: run {
            showTimer = showTimerView
        }
    }

    private fun initView(attrs: AttributeSet?, showTimer: Boolean) {
        getAttribute(attrs, showTimer)
        // Use the resolved value, which may come from the XML attributes
        if (this.showTimer) {
            inflate(context, R.layout.custom_joker_tiers_with_timer, this)
        } else {
            inflate(context, R.layout.custom_joker_tiers, this)
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun loadTextData(tiers: List<Tier>, currency: String, buyViewsIds: List<Int>, payViewsIds: List<Int>) {
        // Keys are view ids and values are the strings to show, so one map can fill all six text
        // views in a single `setDataView` call.
        val data: ArrayMap<Int, Any> = ArrayMap()
        val size = tiers.size
        // Tier `i` goes into the `i`-th buy id and the `i`-th pay id, so the two id lists line up
        // with the tier order.
        for (i in 0 until size) {
            data[buyViewsIds[i]] = context.getString(R.string.joker_new_tier_text_title, currency, tiers[i].amount.toInt())
            // Each of the two values is converted with `toInt` before subtracting; for example,
            // amount 50 and discount 10 give a pay text built from "40".
            data[payViewsIds[i]] = context.getString(R.string.joker_new_tier_text_subtitle, currency, (tiers[i].amount.toInt() - tiers[i].discount.toInt()).toString())
        }

        setDataView(data)
        setVisible()
    }

    /**
     * Hides the whole view, not only the timer text.
     */
    override fun hideCountDown() {
        stopCountDown()
        setGone()
    }

    override fun initCountDown(timestampFinish: Long, currency: String, discount: Int) {
        stopCountDown()
        val calendar: Calendar = Calendar.getInstance()
        // Milliseconds left until `timestampFinish`, measured against the current epoch time.
        // Example: a finish 125000 ms from now gives 125000.
        val milliSeconds: Long = timestampFinish - calendar.timeInMillis
        timer = object : CountDownTimer(milliSeconds, 1000L) {
            override fun onFinish() {
                // The timer TextView is looked up on each callback; with the safe call, text
                // updates are skipped in the layout that lacks it.
                findViewById<TextView>(R.id.textViewJokerTimer)?.let {
                    it.text = "00:00"
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.textViewJokerTimer)?.let {
                    // Minutes are not wrapped at 60. Example: 125000 ms gives 2 minutes and 125 −
                    // 120 = 5 seconds, shown as "02:05"; 3700000 ms gives "61:40".
                    it.text = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                }
            }

        }
        (timer as CountDownTimer).start()
        setVisible()
    }

    override fun setDataView(dataText: ArrayMap<Int, Any>?, dataAction: ArrayMap<Int, () -> Unit>?, dataList: ArrayMap<Int, RecyclerView.Adapter<RecyclerView.ViewHolder>>?) {
        setJokerData(dataText, dataAction, dataList)
    }

    /**
     * An empty list hides the view; otherwise the tiers are paired by index with the three fixed
     * buy and pay view ids.
     */
    override fun setTiersBar(tiers: List<Tier>, currency: String) {
        if (tiers.isEmpty()) {
            setGone()
        } else {
            loadTextData(tiers, currency, listOf(R.id.textTierOneBuy, R.id.textTierTwoBuy, R.id.textTierThreeBuy), listOf(R.id.textTierOnePay, R.id.textTierTwoPay, R.id.textTierThreePay))
        }
    }

    /**
     * Does nothing when no countdown has been started; the cancelled timer stays referenced until
     * the next `initCountDown` replaces it.
     */
    override fun stopCountDown() {
        timer?.cancel()
    }
}
