/*
 * Has no @SerializedName, so the JSON key must match the field name token.
 */
package com.renretix.payment.services.dtos

data class IngenicoTokenSessionResponse(
    val token: String?
)
