/*
 * Suspending check that turns a flag's answer into a yes-or-no decision.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.models.fwf.FwfResult

interface CheckIfVariationIsForNewFlow {
    suspend operator fun invoke(fwfResult: FwfResult): Boolean
}
