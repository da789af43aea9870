/*
 * Keeps a session id in LocalStorage and replaces it with a new random id when no earlier call is
 * stored or the gap since the last call exceeds PerseusApp.sessionTimeoutDuration minutes. Every
 * call stores its own time, so the timeout counts from the latest call.
 */
package com.taltedex.perseus

import com.taltedex.persistence.cache.LocalStorage
import java.util.concurrent.TimeUnit

class AppSessionProvider(
    private val localStorage: LocalStorage
) {

    companion object {
        private const val SESSION_TIMESTAMP_KEY = "session_timestamp"
        private const val SESSION_ID_KEY = "session_id"
    }

    fun getUserSessionId(): String {
        val timestamp = System.currentTimeMillis()
        val lastSessionTimestamp = localStorage.getLong(SESSION_TIMESTAMP_KEY, 0L)
        var userSessionId = localStorage.getString(SESSION_ID_KEY) ?: ""

        // Both times are cut to whole minutes before subtracting, so the result is in minutes
        // despite its name; 10:00:59 to 10:01:00 counts as 1.
        val diffInMillis = TimeUnit.MILLISECONDS.toMinutes(timestamp) -
                TimeUnit.MILLISECONDS.toMinutes(lastSessionTimestamp)

        val isSessionExpired = diffInMillis > PerseusApp.sessionTimeoutDuration

        // A stored timestamp of 0 means no earlier call, so the first call always creates an id.
        if (lastSessionTimestamp == 0L || isSessionExpired) {
            userSessionId = PerseusRandomIdGenerator.createUniqueIdentifier()
            localStorage.putString(SESSION_ID_KEY, userSessionId)
        }

        localStorage.putLong(SESSION_TIMESTAMP_KEY, timestamp)

        return userSessionId
    }
}
