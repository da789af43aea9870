/*
 * Pairs a user id with a device hash; DefaultLogout builds it only once both session lookups are
 * non-null.
 */
package com.renretix.useraccount.logout.domain.model

data class LogoutRequest(
    val userId: Long,
    val deviceHash: String
)
