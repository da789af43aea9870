package com.renretix.models.models.profile

/**
 * The session of the user profile, one for the app, that UserSessionManager publishes to the
 * screens that watch the session (its sessionInfo).
 */
class Session {

    /**
     * Called by UserSessionManager.logout; this session keeps no user data of its own to drop.
     */
    fun logout() {}
}
