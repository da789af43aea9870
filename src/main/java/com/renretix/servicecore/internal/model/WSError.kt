/*
 * Reads a service error body with Gson and exposes it through BasicError. The code field also
 * accepts a JSON "message" key, and errorDetail also accepts a "cause" key, so both payload shapes
 * fill the same fields. cause() reads errorDetail, and code() and message() read code, each
 * through valueOrDefault.
 */
package com.renretix.servicecore.internal.model

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.valueOrDefault
import com.renretix.servicecore.internal.core.errors.BasicError
import java.io.Serializable

internal data class WSError(
    @SerializedName(value = "code", alternate = ["message"]) var code: String? = null,
    @SerializedName(value = "errorDetail", alternate = ["cause"]) val errorDetail: String? = null,
    @SerializedName(value = "messages") val messages: List<String> = emptyList(),
    @SerializedName(value = "errorCategory") val errorCategory: String? = null
) : Serializable, BasicError {
    override fun cause(): String = errorDetail.valueOrDefault()
    override fun code(): String = code.valueOrDefault()
    /**
     * Returns the same value as code(); messages and errorCategory are not read here.
     */
    override fun message(): String = code.valueOrDefault()
}
