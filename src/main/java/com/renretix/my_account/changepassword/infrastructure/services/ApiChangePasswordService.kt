/*
 * Adapts the domain service to the Retrofit client by wrapping both passwords in a
 * ChangePasswordRequest.
 */
package com.renretix.my_account.changepassword.infrastructure.services

import com.renretix.my_account.changepassword.domain.actions.ChangePasswordService
import com.renretix.my_account.changepassword.infrastructure.client.ChangePasswordClient
import com.renretix.my_account.changepassword.infrastructure.client.ChangePasswordRequest

class ApiChangePasswordService(private val changePasswordClient: ChangePasswordClient) : ChangePasswordService {
    override suspend fun change(currentPassword: String, newPassword: String) {
        // Any error the client throws, such as an HTTP failure, is not caught here and reaches the
        // caller of ChangePassword.
        changePasswordClient.changePassword(ChangePasswordRequest(currentPassword, newPassword))
    }
}
