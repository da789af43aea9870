/*
 * Header view that counts down in mm:ss to a finish timestamp and also shows text, actions, lists
 * and a tiers bar set through other methods. initCountDown cancels any running timer, then starts
 * a new one that ticks each second and makes the view visible. stopCountDown and hideCountDown
 * cancel it, and hideCountDown also hides the view. Otherwise the timer keeps updating the view
 * until it finishes.
 */
package com.renretix.joker.view.customviews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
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

class JokerHeaderCustomView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private var timer: CountDownTimer? = null
    private fun initView(attrs: AttributeSet?) {
        inflate(context, R.layout.custom_joker_header, this)
    }

    fun initCountDown(timestampFinish: Long, currency: String, discount: Int = 0) {
        // Cancels the previous timer so two timers never write to the same text view.
        stopCountDown()
        val countDownDate = timestampFinish
        val now = Calendar.getInstance().timeInMillis
        // If the finish time is already past, this is zero or negative and the timer goes straight
        // to onFinish, which shows 00:00.
        val timestampUntilFinish = countDownDate - now
        timer = object : CountDownTimer(timestampUntilFinish, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val textViewTimer = findViewById<TextView>(R.id.textViewJokerTimer)
                // Minutes are whole minutes and seconds are the remainder: 125000 ms gives 2 and
                // 125 - 120 = 5, shown as 02:05. More than 99 minutes prints three digits.
                textViewTimer.text = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
            }

            override fun onFinish() {
                val textViewTimer = findViewById<TextView>(R.id.textViewJokerTimer)
                textViewTimer.text = "00:00"
            }
        }

        setVisible()
        timer?.start()
    }

    fun stopCountDown() {
        timer?.cancel()
    }

    fun hideCountDown() {
        stopCountDown()
        setGone()
    }

    fun setDataView(dataText: ArrayMap<Int, Any>? = null, dataAction: ArrayMap<Int, (() -> Unit)>? = null, dataList: ArrayMap<Int, RecyclerView.Adapter<RecyclerView.ViewHolder>>? = null) {
        setJokerData(dataText, dataAction, dataList)
    }

    fun setTiersBar(tiers: List<Tier>, currency: String) {
        val tiersBar = findViewById<View>(R.id.tiersBar) as JokerTiersBaseCustomView
        tiersBar.setTiersBar(tiers, currency)
    }
}
