/*
 * Serves RafService by forwarding each country code to a RafClient that the injected ApiClient
 * builds once, when the service is constructed.
 */
package com.renretix.raf.infrastructure

import com.renretix.raf.domain.entities.Advocate
import com.renretix.raf.domain.entities.RafService
import com.renretix.servicecore.internal.core.ApiClient

class NetworkRafService(apiClient: ApiClient) : RafService {

    private val rafApi: RafClient = apiClient.create(RafClient::class, RafClient::getAdvocate)

    override suspend fun getAdvocateInfo(countryCode: String): Advocate = rafApi.getAdvocate(countryCode)
}
