package com.renretix.chat.data.model.domain

/**
 * A member of an order's chat channel (the customer, the rider).
 */
data class MemberDomain(
    val id: String,
    val name: String,
    val profileUrl: String?
)
