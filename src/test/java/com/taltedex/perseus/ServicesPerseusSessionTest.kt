/*
 * Runs the session and client-id providers over one named LocalStorage. The session test backdates
 * the stored last-use time to either side of the timeout, and the client-id test reads the id back
 * through a second storage of the same name.
 */
package com.taltedex.perseus

import com.taltedex.persistence.cache.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The session id sent with requests stays while the app is used and is renewed after the timeout;
 * the install id never changes.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesPerseusSessionTest {

    private val storage = LocalStorage(RuntimeEnvironment.getApplication(), "perseus_test")
    private val sessions = AppSessionProvider(storage)

    /**
     * Stamps the last use that many minutes back, so a test can age the session without waiting.
     */
    private fun lastUseMinutesAgo(minutes: Long) =
        storage.putLong("session_timestamp", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes))

    @Test
    fun sessionIsKeptWithinTheTimeoutAndRenewedAfterIt() {
        val first = sessions.getUserSessionId()

        // A five-minute margin on each side keeps both checks clear of the exact timeout boundary.
        lastUseMinutesAgo(PerseusApp.sessionTimeoutDuration - 5)
        assertEquals(first, sessions.getUserSessionId())

        lastUseMinutesAgo(PerseusApp.sessionTimeoutDuration + 5)
        assertNotEquals(first, sessions.getUserSessionId())
    }

    @Test
    fun clientIdIsMadeOnceAndKept() {
        val id = ClientIdProvider(storage).getClientId()

        // A fresh provider over a fresh storage can only match if the id was stored, not just held
        // in memory.
        assertEquals(id, ClientIdProvider(LocalStorage(RuntimeEnvironment.getApplication(), "perseus_test")).getClientId())
    }
}
