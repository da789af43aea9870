/*
 * Turns any service error into a null stamp list for the callback, so callers see a failure as a
 * missing list without the error details.
 */
package com.renretix.stamps.services.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.stamps.services.dtos.Stamp

internal class StampListErrorHandler(private val stampList: ((stampList: List<Stamp>?) -> Unit)) : (ServiceError) -> Unit {
    override fun invoke(error: ServiceError) {
        stampList.invoke(null)
    }
}
