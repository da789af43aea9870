package com.renretix.useraccount.v2.domain.service

import com.renretix.useraccount.v2.domain.model.LoggedUser

/**
 * Opens the app's session for a user who has just logged in, linked an account or registered.
 */
interface UserSessionUpdater {
    fun update(loggedUser: LoggedUser)
}
