/*
 * Fetches the address form of a country from the backend as a list of FormContent components.
 * UserAddressFormService describes the GET request. UserAddressFormApiClientImpl builds and calls
 * it in a single try, so the caller gets Response.Success or a Response.Failed carrying the
 * processed error.
 */
package com.renretix.location_flows.services.apiclient

import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.core.ApiClient
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The address form of a country as the backend describes it, component by component.
 */
interface UserAddressFormApiClient {
    /**
     * countryId is sent as a query parameter and selects the form.
     */
    suspend fun getComponents(countryId: Long): Response<List<FormContent>>
}

/**
 * The body of the response is parsed straight into the component list.
 */
interface UserAddressFormService {
    @ParseVersion
    @ServiceInfo(path = "users/myAddresses/form")
    @GET("users/myAddresses/form")
    suspend fun getComponents(@Query("countryId") countryId: Long): List<FormContent>
}

/**
 * The constructor arguments go to BaseApiClient, which provides apiClient and serviceErrorManager.
 */
class UserAddressFormApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), UserAddressFormApiClient {

    /**
     * Any failure, building the service or calling it, comes back as Response.Failed.
     */
    override suspend fun getComponents(countryId: Long): Response<List<FormContent>> = try {
        // Building the service happens inside the try too, so that failure is also reported as
        // Failed.
        Response.Success(apiClient.create(UserAddressFormService::class, UserAddressFormService::getComponents).getComponents(countryId))
    } catch (throwable: Throwable) {
        // The throwable passes through ServiceErrorManager, so callers see only the processed
        // error.
        Response.Failed(serviceErrorManager.process(throwable))
    }
}
