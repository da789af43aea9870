/*
 * Checks that the Joker end-of-time broadcast finishes the flow exactly once. The test registers
 * itself on the default EventBus and records the finish flag of each JokerEvent it receives. It
 * sends the receiver's intent twice, then drains the main looper and checks the results. The first
 * broadcast should set JokerFlow.isFinished and post one event, and the second should post
 * nothing.
 */
package com.renretix.joker

import android.content.Intent
import com.renretix.joker.businesslogic.receivers.JokerBroadcastReceiver
import com.renretix.models.models.joker.JokerEvent
import com.renretix.models.models.joker.JokerFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The Joker timer alarm ends the flow: the first alarm posts a finish event, a repeat posts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsJokerAlarmTest {

    /**
     * Holds the finish flag of each JokerEvent delivered to onJokerEvent, in the order the events
     * arrive.
     */
    private val received = mutableListOf<Boolean>()

    @Subscribe
    fun onJokerEvent(event: JokerEvent) {
        received.add(event.finish)
    }

    @After
    fun tearDown() {
        // The default EventBus is process-wide. Leaving this test registered would send it events
        // posted by later tests.
        EventBus.getDefault().unregister(this)
        JokerFlow.isFinished = false
    }

    @Test
    fun alarmFinishesTheFlowOnce() {
        // Starts from an unfinished flow, since the receiver acts only while the flow is not
        // finished.
        JokerFlow.isFinished = false
        EventBus.getDefault().register(this)
        val app = RuntimeEnvironment.getApplication()
        // The intent the alarm fires, as JokerHelperImpl builds it.
        val intent = Intent(app, JokerBroadcastReceiver::class.java).setAction(JokerBroadcastReceiver.ACTION)

        // The same intent is sent twice to show that a repeat alarm is ignored.
        app.sendBroadcast(intent)
        app.sendBroadcast(intent)
        // Delivers both queued broadcasts on the main looper before the assertions run.
        ShadowLooper.idleMainLooper()

        assertTrue(JokerFlow.isFinished)
        assertEquals(listOf(true), received)
    }
}
