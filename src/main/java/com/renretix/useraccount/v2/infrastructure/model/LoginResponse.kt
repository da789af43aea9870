/*
 * Gson fills these classes from the JSON keys named in each @SerializedName. Every user field
 * except id is nullable, so a key the answer lacks is left null. LoggedUserMapper then turns those
 * nulls into defaults.
 */
package com.renretix.useraccount.v2.infrastructure.model

import com.google.gson.annotations.SerializedName

/**
 * What the login, link-account and register calls answer: the session's access token and the user.
 */
data class LoginResponse(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("user") val user: UserResponse
) {
    /**
     * LoggedUserMapper keeps mobile and avatar as null, and replaces every other null here with an
     * empty text or false.
     */
    data class UserResponse(
        @SerializedName("id") val id: Long,
        @SerializedName("hash") val hash: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("newUserCreated") val newUserCreated: Boolean?,
        @SerializedName("mobile") val mobile: String?,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("orderNotificationSMS") val orderNotificationSMS: String?,
        @SerializedName("phoneVerified") val phoneVerified: Boolean?
    )
}
