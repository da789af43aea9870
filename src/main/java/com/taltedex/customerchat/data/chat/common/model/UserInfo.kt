package com.taltedex.customerchat.data.chat.common.model

/**
 * The customer the chat connects as: the chat's user id, a display name and the access token.
 */
data class UserInfo(
    val userId: String,
    val name: String?,
    val token: String?
)
