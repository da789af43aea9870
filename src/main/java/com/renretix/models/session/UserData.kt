package com.renretix.models.session

/**
 * Who the user is in this session: logged in or not, with the id and hash of the account.
 */
data class UserData(
    val userId: Long?,
    val userHash: String?,
    val isLogged: Boolean
)
