/*
 * Checks DefaultLogout against a recording LogoutService and a UserSession that returns a fixed id
 * and hash, either of which may be null. Dispatchers.Unconfined lets the suspend work run on the
 * runBlocking thread without switching. Each logout builds a new DefaultLogout but shares one
 * service, so calls keeps growing through a single test.
 */
package com.renretix.useraccount

import com.renretix.useraccount.logout.domain.actions.DefaultLogout
import com.renretix.useraccount.logout.domain.actions.DeviceHashNotFoundException
import com.renretix.useraccount.logout.domain.actions.UserIdNotFoundException
import com.renretix.useraccount.logout.domain.model.LogoutRequest
import com.renretix.useraccount.logout.domain.services.LogoutService
import com.renretix.useraccount.logout.domain.services.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** Logging out sends the session's user id and device hash to the right service call, and nothing without them. */
class AccountLogoutTest {

    /**
     * Records which method ran, tagged "all" or "this", together with its request, in call order.
     */
    private class Calls : LogoutService {
        val calls = mutableListOf<Pair<String, LogoutRequest>>()
        override suspend fun logoutFromAllDevices(logoutRequest: LogoutRequest) {
            calls += "all" to logoutRequest
        }

        override suspend fun logoutFromThisDevice(logoutRequest: LogoutRequest) {
            calls += "this" to logoutRequest
        }
    }

    /**
     * A null id or hash stands for a session that lacks that piece.
     */
    private class Session(private val id: Long?, private val hash: String?) : UserSession {
        override suspend fun getHash() = hash
        override suspend fun getId() = id
    }

    private val service = Calls()

    private fun logout(id: Long?, hash: String?) = DefaultLogout(service, Session(id, hash), Dispatchers.Unconfined)

    @Test
    fun eachLogoutSendsTheSessionDataToItsOwnCall() = runBlocking {
        logout(42L, "device-hash").fromAllDevices()
        logout(42L, "device-hash").fromThisDevice()

        // Both methods build the same LogoutRequest from id 42 and the hash; only the tag tells
        // them apart.
        assertEquals(
            listOf("all" to LogoutRequest(42L, "device-hash"), "this" to LogoutRequest(42L, "device-hash")),
            service.calls
        )
    }

    @Test
    fun withoutSessionDataNoRequestIsSentAndTheMissingPieceIsReported() = runBlocking {
        // With both missing, all devices checks the id first and this device the hash first.
        assertThrows<UserIdNotFoundException> { logout(null, null).fromAllDevices() }
        assertThrows<DeviceHashNotFoundException> { logout(null, null).fromThisDevice() }
        assertThrows<DeviceHashNotFoundException> { logout(42L, null).fromAllDevices() }
        assertThrows<UserIdNotFoundException> { logout(null, "device-hash").fromThisDevice() }
        // None of the four failing logouts reached the service, so the id and hash checks run
        // before any request is sent.
        assertTrue(service.calls.isEmpty())
    }

    /**
     * Being inline and reified lets the catch test the runtime type E, and lets the non-suspend
     * block call suspend logouts.
     */
    private suspend inline fun <reified E : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
            fail("expected ${E::class.java.simpleName}")
        } catch (e: Throwable) {
            // If the block returns normally, the AssertionError thrown by fail lands here too and
            // fails this check, with the "got" message naming it.
            assertTrue("got $e", e is E)
        }
    }
}
