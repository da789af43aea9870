/*
 * Takes a bus from EventBusImpl.factory for a resumed activity, registers one receiver per event
 * class and emits two Ping events. Dispatchers.Unconfined makes receiving and emitting run on the
 * test's own thread, so the effects are visible as soon as emit returns. Destroying the activity
 * must make the factory give a new bus.
 */
package com.renretix.core.backendframework.bus

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The components of one screen talk through that screen's bus: one bus per lifecycle owner, events
 * reach the receivers of their class, and the bus goes away with the screen.
 */
@ExperimentalCoroutinesApi
@FlowPreview
@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    private class Ping(val number: Int) : ComponentEvent()
    private class Pong : ComponentEvent()

    @Test
    fun eventsReachTheirReceiversOnTheScreensBusUntilTheScreenIsDestroyed() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val bus = EventBusImpl.factory(screen.get())
        /**
         * Asking again for the same owner gives the very same bus.
         */
        assertSame(bus, EventBusImpl.factory(screen.get()))

        val pings = mutableListOf<Int>()
        var pongs = 0
        bus.receive<Ping>(CoroutineScope(Dispatchers.Unconfined)) { pings += it.number }
        bus.receive<Pong>(CoroutineScope(Dispatchers.Unconfined)) { pongs++ }
        bus.emit(Ping(1), Dispatchers.Unconfined)
        bus.emit(Ping(2), Dispatchers.Unconfined)

        assertEquals(listOf(1, 2), pings)
        /**
         * Receivers filter by event class, so the Pong receiver never runs for a Ping.
         */
        assertEquals(0, pongs)

        screen.destroy()
        assertNotSame(bus, EventBusImpl.factory(screen.get()))
    }
}
