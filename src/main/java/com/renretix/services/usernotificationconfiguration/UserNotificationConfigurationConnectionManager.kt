/*
 * Sends the whole User through UpdateUserInterface's PUT, the same request
 * UpdateUserConnectionManager makes. Whatever the User object holds goes in the body, not the
 * notification settings alone.
 */
package com.renretix.services.usernotificationconfiguration

import com.renretix.models.models.profile.User
import com.renretix.models.results.RegisterUpdateUserResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import com.renretix.services.usermanager.update.UpdateUserInterface
import io.reactivex.disposables.Disposable

/**
 * Saves the user's notification settings (SMS, order confirmation push) through the user update.
 */
class UserNotificationConfigurationConnectionManager(
    private val connectionManager: ConnectionManager<RegisterUpdateUserResult, UpdateUserInterface>
) {

    fun updateUser(user: User, countryId: String, callback: ConnectionCallback<RegisterUpdateUserResult>): Disposable {
        val request = connectionManager.createRequest(UpdateUserInterface::class.java)
        // The arguments swap order here: countryId goes first to updateUser, and the user second.
        return connectionManager.executeService(request.updateUser(countryId, user), callback)
    }
}
