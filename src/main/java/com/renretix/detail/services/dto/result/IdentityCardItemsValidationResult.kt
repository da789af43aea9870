package com.renretix.detail.services.dto.result

/**
 * The cart's products checked against the user's identity card.
 */
data class IdentityCardItemsValidationResult(
    val products: List<IdentityCardItemValidationResult> = emptyList()
)
