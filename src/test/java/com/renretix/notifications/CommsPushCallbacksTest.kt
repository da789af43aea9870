/*
 * Exercises the token and silent-push managers directly. Listeners register with addCallback and
 * leave with removeCallback, and each manager's update method forwards to whoever is registered at
 * that moment.
 */
package com.renretix.notifications

import android.content.Intent
import com.renretix.notifications.businesslogic.push.SilentPush
import com.renretix.notifications.businesslogic.push.SilentPushManagerImpl
import com.renretix.notifications.businesslogic.token.RefreshToken
import com.renretix.notifications.businesslogic.token.RefreshTokenManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A new push token and a silent push reach every listener still registered, and no removed one.
 */
@RunWith(RobolectricTestRunner::class)
class CommsPushCallbacksTest {

    @Test
    fun newTokenReachesRegisteredListenersOnly() {
        // A fresh manager per test, so no listeners carry over.
        val manager = RefreshTokenManagerImpl()
        val kept = mutableListOf<String?>()
        val removed = mutableListOf<String?>()
        val keptListener = object : RefreshToken {
            override fun onRefreshToken(newToken: String?) { kept.add(newToken) }
        }
        val removedListener = object : RefreshToken {
            override fun onRefreshToken(newToken: String?) { removed.add(newToken) }
        }
        manager.addCallback(keptListener)
        manager.addCallback(removedListener)
        // Both listeners get token-1. removedListener then leaves, so only keptListener gets
        // token-2.
        manager.onRefreshToken("token-1")
        manager.removeCallback(removedListener)
        manager.onRefreshToken("token-2")

        // Each listener's list keeps the order of the calls it got.
        assertEquals(listOf("token-1", "token-2"), kept)
        assertEquals(listOf("token-1"), removed)
    }

    @Test
    fun silentPushReachesRegisteredListenersOnly() {
        val manager = SilentPushManagerImpl()
        val received = mutableListOf<Intent?>()
        val removed = mutableListOf<Intent?>()
        val listener = object : SilentPush {
            override fun onReceiveSilentPush(intent: Intent?) { received.add(intent) }
        }
        val other = object : SilentPush {
            override fun onReceiveSilentPush(intent: Intent?) { removed.add(intent) }
        }
        manager.addCallback(listener)
        manager.addCallback(other)
        // other is removed before any push arrives, so it never hears from the manager.
        manager.removeCallback(other)
        val push = Intent("order-update")
        manager.onSilentPushUpdater(push)

        assertEquals(1, received.size)
        // The listener gets the very same Intent instance, exactly once.
        assertSame(push, received[0])
        assertEquals(0, removed.size)
    }
}
