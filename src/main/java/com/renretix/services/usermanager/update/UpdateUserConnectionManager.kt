/*
 * Updates the user's profile. The User goes as the body of UpdateUserInterface's PUT with
 * countryId in the query, and executeService hands the result to the callback.
 */
package com.renretix.services.usermanager.update

import com.renretix.models.models.profile.User
import com.renretix.models.results.RegisterUpdateUserResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class UpdateUserConnectionManager(private val connectionManager: ConnectionManager<RegisterUpdateUserResult, UpdateUserInterface>) {

    fun invokeUpdateUser(user: User, countryId: String, callback: ConnectionCallback<RegisterUpdateUserResult>): Disposable {
        val request = connectionManager.createRequest(UpdateUserInterface::class.java)
        // updateUser takes countryId first and the user second, the reverse of this method's
        // order.
        return connectionManager.executeService(request.updateUser(countryId, user), callback)
    }
}
