/*
 * Declares the logged user's profile endpoints on WS_GW1 with ParseVersion. Every answer is a raw
 * ResponseBody that is left unparsed, so callers only learn whether the call succeeded or failed.
 */
package com.renretix.servicecore.services

import com.renretix.models.apidata.AddressDT
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The logged user's profile: favourite shops and saved addresses.
 */
interface ProfileService {

    /**
     * Retrofit rejects a null path value when the call is built, so shopId must be set even though
     * its type allows null.
     */
    @POST("users/me/favorites/{shopId}")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun addUserFavorite(@Path("shopId") shopId: Long?): Single<ResponseBody>

    /**
     * Removes the shop in the path from the user's favourites.
     */
    @DELETE("users/me/favorites/{shopId}")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun deleteUserFavorite(@Path("shopId") shopId: Long?): Single<ResponseBody>

    /**
     * Sends the whole AddressDT as the body of a PUT to the address id in the path.
     */
    @PUT("users/myAddresses/{addressId}")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun updateAddress(@Path("addressId") addressId: Long?, @Body address: AddressDT): Single<ResponseBody>
}
