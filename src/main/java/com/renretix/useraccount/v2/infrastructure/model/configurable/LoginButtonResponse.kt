/*
 * Login button entry read by Gson from the order, type and style keys; only type and style are
 * declared nullable.
 */
package com.renretix.useraccount.v2.infrastructure.model.configurable

import com.google.gson.annotations.SerializedName

data class LoginButtonResponse(@SerializedName("order") val order : Int,
                               @SerializedName("type") val type : String?,
                               @SerializedName("style") val style : String?)
