/*
 * Suspending load of a list of form contents, wrapped in a Result that can report failure.
 */
package com.renretix.location_flows.businesslogic.usecases.address_form

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bdui.core.FormContent

interface GetComponents {
    suspend operator fun invoke(): Result<List<FormContent>>
}
