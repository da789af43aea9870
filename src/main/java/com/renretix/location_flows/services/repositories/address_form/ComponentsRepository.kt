package com.renretix.location_flows.services.repositories.address_form

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bdui.core.FormContent

/**
 * The address form's components for the country the user is in.
 */
interface ComponentsRepository {
    suspend fun getComponents(): Result<List<FormContent>>
}
