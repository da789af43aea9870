package com.renretix.models.models.profile

/**
 * The session of the user profile, one for the app, that UserSessionManager publishes to the
 * screens that watch the session (its sessionInfo).
 */
class Session
