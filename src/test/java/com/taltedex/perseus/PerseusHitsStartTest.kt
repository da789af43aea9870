package com.taltedex.perseus

import android.os.Looper
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.taltedex.perseus.db.TrackingDatabase
import com.taltedex.persistence.cache.LocalStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Perseus under the app's start: the hits tracked are kept, and the send that saving them schedules (WorkManager, with
 * the batch's delay) takes them together, with this install's id, to the hits service (a server on this machine, as the
 * perseus.base.url setting names it); they are no longer kept once it took them, and kept while it refuses them (the retry's backoff is WorkManager's own, not waited for here).
 * WorkManager's own clock reads are Robolectric's (instrumentedPackages), so the batch's five minutes pass on the test's clock.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class, instrumentedPackages = ["androidx.work"])
class PerseusHitsStartTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = LocalBackend()

    @Before
    fun install() {
        backend.install(app)
    }

    @After
    fun uninstall() = backend.uninstall()

    @Test
    fun trackedHitsAreSentByTheScheduledSendAndKeptWhileTheServiceFails() {
        // Perseus has started for this start (its install id is this install's)
        val clientId = ClientIdProvider(LocalStorage(app)).getClientId()
        LocalBackend.waitFor { PerseusApp.getClientId() == clientId }
        val kept = TrackingDatabase(app)
        // the app's process, as a device names it (Robolectric leaves it unnamed): WorkManager schedules only in it
        app.applicationInfo.processName = app.packageName
        status = 200
        PerseusApp.trackHit("wallet_information.loaded", mapOf("origin" to "menu"))
        PerseusApp.trackHit("wallet_top_up.clicked", mapOf("amount" to 450))

        val taken = sentOnceTheSendRuns()
        assertTrue(taken, listOf("wallet_information.loaded", "wallet_top_up.clicked", clientId).all { taken.contains(it) })
        LocalBackend.waitFor { kept.hits().isEmpty() && sendFinished() }
        assertTrue(kept.hits().isEmpty())

        // a hit the service refuses is kept for a later send
        status = 503
        PerseusApp.trackHit("wallet_help.clicked", mapOf("origin" to "home"))
        val refused = sentOnceTheSendRuns()
        assertTrue(refused, refused.contains("wallet_help.clicked"))
        LocalBackend.waitFor { kept.hits().size == 1 }
        assertEquals(1, kept.hits().size)
    }

    @Test
    fun aHitTrackedWhileTheSendRunsIsSentByTheNextSend() {
        val clientId = ClientIdProvider(LocalStorage(app)).getClientId()
        LocalBackend.waitFor { PerseusApp.getClientId() == clientId }
        app.applicationInfo.processName = app.packageName
        status = 200
        trackedWhileSending = "wallet_help.clicked"
        PerseusApp.trackHit("wallet_information.loaded", mapOf("origin" to "menu"))
        assertTrue(sentOnceTheSendRuns().contains("wallet_information.loaded"))
        val next = sentOnceTheSendRuns()
        assertTrue(next, next.contains("wallet_help.clicked"))
    }

    private fun sendFinished() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(PerseusSaveHitUseCase.SEND_WORK).get()
        .all { it.state.isFinished }

    /** Lets the clock run, half a minute at a time, until the scheduled send has called the hits service (20 s at most). */
    private fun sentOnceTheSendRuns(): String {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            received.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        }
        return ""
    }

    companion object {
        private val received = LinkedBlockingQueue<String>()
        @Volatile private var status = 200
        /** An event the hits service's next call tracks while the send is running. */
        @Volatile private var trackedWhileSending: String? = null
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun hitsService() {
            server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
                createContext("/hits") { exchange ->
                    received += exchange.requestBody.readBytes().decodeToString()
                    trackedWhileSending?.let { trackedWhileSending = null; PerseusApp.trackHit(it, emptyMap()) }
                    exchange.sendResponseHeaders(status, -1)
                    exchange.close()
                }
                start()
            }
            System.setProperty("perseus.base.url", "http://localhost:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopHitsService() {
            System.clearProperty("perseus.base.url")
            server.stop(0)
        }
    }
}
