/*
 * ChangePassword calls this only after both of its require checks pass; ApiChangePasswordService
 * implements it.
 */
package com.renretix.my_account.changepassword.domain.actions

interface ChangePasswordService {
    suspend fun change(currentPassword: String, newPassword: String)
}
