/*
 * Handles the offer's finish alarm: only while JokerFlow.isFinished is false does it set that
 * shared flag and post JokerEvent(true) on the default EventBus. A repeated alarm, or one after
 * clearData, posts nothing.
 */
package com.renretix.joker.businesslogic.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.renretix.models.models.joker.JokerEvent
import com.renretix.models.models.joker.JokerFlow

import org.greenrobot.eventbus.EventBus

open class JokerBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!JokerFlow.isFinished) {
            JokerFlow.isFinished = true
            EventBus.getDefault().post(JokerEvent(true))
        }
    }

    companion object {
        /**
         * Must equal the values used when the alarm is cancelled.
         */
        const val ACTION = "com.renretix.jokerfinishtime"
        const val REQUEST_CODE = 10111980
    }
}
