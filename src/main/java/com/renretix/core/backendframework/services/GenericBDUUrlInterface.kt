package com.renretix.core.backendframework.services

import com.renretix.core.backendframework.entities.dtos.NetworkComponent
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The server-driven component at a full URL (the URL replaces the service's base address).
 */
internal interface GenericBDUUrlInterface {

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET
    fun getNetworkComponent(@Url url: String): Deferred<NetworkComponent>
}
