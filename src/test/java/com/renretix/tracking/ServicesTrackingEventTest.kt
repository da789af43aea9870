/*
 * Checks that TrackingManager hands events built through it to the Sender it was initialised with,
 * and when it drops them. The fake sender copies every event's type and data into sent, so the
 * test can compare what went out on each send. Because TrackingManager is a shared object, it is
 * cleared after every test. The Google Analytics helper gets a TrackingProperties that keeps the
 * client id in a local variable.
 */
package com.renretix.tracking

import com.google.android.gms.analytics.GoogleAnalytics
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.Sender
import com.renretix.tracking.internal.TrackingProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An event is built through TrackingManager and handed to the sender on send(); by default it
 * then leaves the manager, send(false) keeps it for later updates.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesTrackingEventTest {

    /**
     * One entry per send() call, in order, holding the event type and a snapshot of its data at
     * that moment.
     */
    private val sent = mutableListOf<Pair<String, Map<String, Any?>>>()

    private val sender = object : Sender {
        // data.toMap() copies the map, so properties added to the event after a send do not appear
        // in entries already recorded; the first expected entry below depends on this.
        override fun send(type: String, data: Map<String, Any?>, externalProperties: List<ExternalProperty>, sendTracking: Boolean) {
            sent += type to data.toMap()
        }
        // Every member other than send does nothing, so only send() calls are observed.
        override suspend fun setExternalProperty(externalProperty: ExternalProperty, value: Any?, owner: String) = Unit
        override suspend fun setExternalProperties(vararg externalProperties: Pair<ExternalProperty, Any?>, owner: String) = Unit
        override fun setGlobal(type: Global, value: Any?) = Unit
        override fun setGlobals(vararg data: Pair<Global, Any?>) = Unit
        override fun logException(type: String, ex: Exception) = Unit
    }

    /**
     * TrackingManager keeps events and its sender across tests, so it is cleared after each one.
     */
    @After
    fun tearDown() = TrackingManager.clear()

    @Test
    fun sentEventReachesTheSenderAndLeavesTheManagerUnlessKept() {
        // The client id lives in this local variable; saveGoogleClientId writes it and
        // googleClientId reads it back.
        var clientId = ""
        val properties = object : TrackingProperties {
            override val googleClientId get() = clientId
            override fun saveGoogleClientId(googleClientId: String) { clientId = googleClientId }
        }
        TrackingManager.init(sender, GoogleAnalyticsTrackingHelper(GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()), properties))

        val kept = TrackingManager.createEvent("shop.clicked").addProperty("shopId", 7L)
        // With remove = false the event is sent and still kept under its type, so getEvent returns
        // this same instance.
        kept.send(remove = false)
        assertSame(kept, TrackingManager.getEvent("shop.clicked"))

        // send() with the default argument sends again, now with both properties, and then removes
        // the event from the manager.
        kept.addProperty("position", 2).send()
        assertEquals(0, TrackingManager.count())
        // After removal, getEvent no longer returns the kept instance.
        assertNotSame(kept, TrackingManager.getEvent("shop.clicked"))

        // Two sends of the same type are recorded: the first holds only shopId, the second holds
        // shopId and position.
        assertEquals(
            listOf("shop.clicked" to mapOf<String, Any?>("shopId" to 7L), "shop.clicked" to mapOf<String, Any?>("shopId" to 7L, "position" to 2)),
            sent
        )
    }
}
