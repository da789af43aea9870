/*
 * Fulfils StampsRepository with one API client call per request, passing a success handler and an
 * error handler that are both built around the same caller callback.
 */
package com.renretix.stamps.services.repositories

import com.renretix.stamps.services.apiclient.StampsApiClient
import com.renretix.stamps.services.apiclient.StampsSuccessHandler
import com.renretix.stamps.services.dtos.Stamp

internal class StampsRepositoryImpl(private val stampsApiClient: StampsApiClient) : StampsRepository {

    override fun getStamps(stampList: (List<Stamp>?) -> Unit) {
        stampsApiClient.getStamps(
            success = StampsSuccessHandler(stampList),
            error = StampListErrorHandler(stampList)
        )
    }
}
