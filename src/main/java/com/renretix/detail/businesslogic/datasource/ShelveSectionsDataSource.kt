package com.renretix.detail.businesslogic.datasource

import com.renretix.detail.entities.network.request.GetShelveSectionsRequest
import com.renretix.detail.entities.network.response.GetSimpleSectionsResult
import com.renretix.models.errors.ServiceError

/**
 * Contract of ShelveSectionsDataSourceImp, the implementation the app binds for it.
 */
interface ShelveSectionsDataSource {
    fun getShelveSections(request: GetShelveSectionsRequest, onSuccess: ((GetSimpleSectionsResult) -> Unit)?, onError: ((ServiceError) -> Unit)?)
}
