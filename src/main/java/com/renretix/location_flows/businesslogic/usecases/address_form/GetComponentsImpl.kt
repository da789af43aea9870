/*
 * Fetches the form contents straight from the components repository and passes its Result on
 * unchanged. It adds no caching, retrying or error mapping of its own.
 */
package com.renretix.location_flows.businesslogic.usecases.address_form

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.services.repositories.address_form.ComponentsRepository

class GetComponentsImpl(private val componentsRepository: ComponentsRepository) : GetComponents {
    override suspend fun invoke(): Result<List<FormContent>> = componentsRepository.getComponents()
}
