package com.renretix.my_account.changepassword.domain.actions

/**
 * Changes the password; the new one must differ from the current one and have at least
 * [MIN_LENGTH] characters, or nothing is sent.
 */
class ChangePassword(private val changePasswordService: ChangePasswordService) {
    suspend operator fun invoke(currentPassword: String, newPassword: String) {
        require(newPassword.length >= MIN_LENGTH) { "The new password is too short" }
        require(newPassword != currentPassword) { "The new password is the current one" }
        changePasswordService.change(currentPassword, newPassword)
    }

    companion object {
        const val MIN_LENGTH = 6
    }
}
