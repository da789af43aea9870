/*
 * Holds an order-conversion error read by Gson and exposes it through BasicError.
 */
package com.renretix.cart.service.repository

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import com.renretix.servicecore.internal.core.errors.BasicError

data class ConvertToOrdenError(
    @SerializedName("cause")
    val cause: String = String.empty(),

    @SerializedName(value = "message", alternate = ["code"])
    val message: String = String.empty(),
) : BasicError {
    override fun cause(): String = cause

    /**
     * Gson fills message from either the "message" or the "code" key, so code() and message()
     * always return the same text.
     */
    override fun code(): String = message

    override fun message(): String = message
}
