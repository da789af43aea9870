package com.renretix.models.session.interfaces

import com.renretix.models.session.UserData

/**
 * Reads who the user of the session is.
 */
interface UserDataRepository {
    fun getUserId(): Long?

    fun getUserData(): UserData
}
