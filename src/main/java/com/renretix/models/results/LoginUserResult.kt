package com.renretix.models.results

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.profile.User

/**
 * The answer to a login: the logged user and the token its requests carry.
 */
data class LoginUserResult(
    @SerializedName("user") val user: User = User(),
    @SerializedName("access_token") val accessToken: String = ""
)
