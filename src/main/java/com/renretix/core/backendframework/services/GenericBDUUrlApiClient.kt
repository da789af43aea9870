package com.renretix.core.backendframework.services

import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.models.errors.ServiceError

/**
 * Fetches the component a server-driven screen describes at a URL.
 */
interface GenericBDUUrlApiClient {
    fun getComponentFromUrl(
        url: String,
        onSuccess: ((Component) -> Unit)?,
        onError: ((ServiceError) -> Unit)?
    )
}
