package com.taltedex.perseus

import com.google.gson.Gson
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.sun.net.httpserver.HttpServer
import com.taltedex.perseus.db.TrackingDatabase
import com.taltedex.persistence.cache.LocalStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Perseus under the app's start: the hits it keeps are sent together, with this install's id, to the hits service
 * (a server on this machine, as the perseus.base.url setting names it), and are no longer kept once it took them.
 * (Saving a tracked event schedules the send with WorkManager, which can't start in this build; see the README.)
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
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
    fun theKeptHitsAreSentTogetherAndNoLongerKept() {
        // Perseus has started for this start (its install id is this install's)
        val clientId = ClientIdProvider(LocalStorage(app)).getClientId()
        LocalBackend.waitFor { PerseusApp.getClientId() == clientId }
        val kept = TrackingDatabase(app)
        kept.insertHit(Gson().toJson(PerseusHit("wallet_information.loaded", mapOf("origin" to "menu"), PerseusApp.getSessionId(), clientId, 1L, null)))

        assertTrue(PerseusApp.sendHits())
        val sent = received.poll(10, TimeUnit.SECONDS).orEmpty()
        assertTrue(sent, sent.contains("wallet_information.loaded") && sent.contains(clientId))
        assertTrue(kept.hits().isEmpty())
    }

    companion object {
        private val received = LinkedBlockingQueue<String>()
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun hitsService() {
            server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
                createContext("/hits") { exchange ->
                    received += exchange.requestBody.readBytes().decodeToString()
                    exchange.sendResponseHeaders(200, -1)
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
