package com.renretix.models.session.interfaces

/**
 * Reads the user's session.
 */
interface SessionDataRepository {
    fun getUserId(): Long?
}
