/*
 * Passes a successful stamps list response to the optional callback, forwarding only its stamp
 * list and doing nothing when no callback was given.
 */
package com.renretix.stamps.services.apiclient

import com.renretix.stamps.services.dtos.Stamp
import com.renretix.stamps.services.dtos.StampsListResponse

internal class StampsSuccessHandler(private val onSuccess: ((stampList: List<Stamp>) -> Unit)?) : (StampsListResponse) -> Unit {
    override fun invoke(response: StampsListResponse) {
        onSuccess?.invoke(response.stampList)
    }
}
