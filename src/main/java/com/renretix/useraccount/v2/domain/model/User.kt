package com.renretix.useraccount.v2.domain.model

/**
 * The user the login, link and registration services answer with.
 */
data class User(
    val id: Long,
    val hash: String,
    val email: String,
    val name: String,
    val lastName: String,
    val isNew: Boolean,
    val mobilePhone: String?,
    val avatar: String?,
    val orderNotificationSMS: String,
    val isPhoneVerified: Boolean
)
