package com.renretix.detail.services.dto.result

/**
 * One product of the cart checked against the user's identity card: whether it needs a reliable (adult) check.
 */
data class IdentityCardItemValidationResult(
    val id: Long,
    val needReliableValidation: Boolean
)
