package com.renretix.loyalties.services

import com.google.gson.annotations.SerializedName
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * Replaces the logged user's photo (the token names the user); the answer holds the new avatar's
 * address.
 */
@ServiceInfo(name = "UploadUserPhoto", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface UploadUserPhotoInterface {

    @PUT("users/me/avatar")
    fun uploadUserPhoto(@Body photo: UserPhoto): Observable<UserPhotoResult>
}

/** The photo as the account screen sends it: Base64 bytes and their format ("jpg"). */
data class UserPhoto(
    @SerializedName("image") val image: String,
    @SerializedName("format") val format: String
)

data class UserPhotoResult(@SerializedName("avatar") val avatar: String?)
