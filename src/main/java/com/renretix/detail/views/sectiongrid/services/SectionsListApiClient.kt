package com.renretix.detail.views.sectiongrid.services

import com.renretix.models.response.Response

/**
 * Contract of SectionsListApiClientImpl, the implementation the app binds for it.
 */
internal interface SectionsListApiClient {
    suspend fun getSections(request: SectionsListRequest): Response<SectionsListResult>
}
