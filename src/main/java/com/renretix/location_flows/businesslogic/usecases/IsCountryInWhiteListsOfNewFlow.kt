/*
 * Declares a suspending callable check for whether a country is on the new-flow whitelist.
 */
package com.renretix.location_flows.businesslogic.usecases

interface IsCountryInWhiteListsOfNewFlow {
    suspend operator fun invoke(): Boolean
}
