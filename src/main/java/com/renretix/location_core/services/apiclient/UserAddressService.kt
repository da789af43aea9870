/*
 * Retrofit interface for the user's saved addresses: create, list, update and delete, all against
 * users/myAddresses. Each method declares a @ParseVersion parser and the same @Errors parser, and
 * all but the delete set isByLocation = false on their @CacheInfo. Save and update share one
 * parser and one result type.
 */
package com.renretix.location_core.services.apiclient

import com.renretix.location_core.services.dtos.DeleteUserAddressesResult
import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.location_core.services.dtos.SaveAddressResult
import com.renretix.models.apidata.AddressDT
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAddressService {

    @ParseVersion(SaveAddressParser::class)
    @CacheInfo(key = "saveValidatedAddress", isByLocation = false)
    @ServiceInfo(path = "users/myAddresses")
    @Errors(CpgErrorParser::class)
    @POST("users/myAddresses")
    suspend fun saveValidatedAddressAsync(
        @Body addressBody: AddressDT
    ): SaveAddressResult

    @ParseVersion(GetSavedAddressParser::class)
    @CacheInfo(key = "getUserAddresses", isByLocation = false)
    @ServiceInfo(path = "users/myAddresses")
    @Errors(CpgErrorParser::class)
    @GET("users/myAddresses")
    suspend fun getUserAddressesAsync(@Query(value = "countryId") countryId: Long?): GetSavedAddressResult

    @ParseVersion(SaveAddressParser::class)
    @CacheInfo(key = "updateValidatedAddress", isByLocation = false)
    @ServiceInfo(path = "users/myAddresses/{addressId}")
    @Errors(CpgErrorParser::class)
    @PUT("users/myAddresses/{addressId}")
    suspend fun updateValidatedAddressAsync(
        @Path("addressId") addressId: Long?,
        @Body addressBody: AddressDT
    ): SaveAddressResult

    @ParseVersion(DeleteUserAddressParser::class)
    @CacheInfo(key= "deleteCustomerAddresses")
    @ServiceInfo(path = "users/myAddresses")
    @Errors(CpgErrorParser::class)
    @DELETE("users/myAddresses")
    suspend fun deleteUserAddresses(
        @Query(value = "addresses") addressesIds: String,
    ): DeleteUserAddressesResult

}
