package com.renretix.joker.businesslogic.managers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.renretix.joker.businesslogic.receivers.JokerBroadcastReceiver
import com.renretix.joker.view.uimodels.JokerAlarmModel

/**
 * Wakes the joker's receiver when the joker ends, with the same intent and request code that
 * JokerHelperImpl cancels.
 */
class JokerAlarmManager {

    fun setAlarmToFinish(context: Context?, jokerAlarmModel: JokerAlarmModel) {
        context ?: return
        val intent = Intent(context, JokerBroadcastReceiver::class.java).apply { action = JokerBroadcastReceiver.ACTION }
        val alarm = PendingIntent.getBroadcast(context, JokerBroadcastReceiver.REQUEST_CODE, intent, 0)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, jokerAlarmModel.time, alarm)
    }
}
