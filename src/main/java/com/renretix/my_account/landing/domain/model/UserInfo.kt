package com.renretix.my_account.landing.domain.model

/**
 * The signed-in user as the account screens show it.
 */
data class UserInfo(
    val name: UserName,
    val nickName: String?,
    val email: String?,
    val avatar: String?
)

data class UserName(val firstName: String, val lastName: String)
