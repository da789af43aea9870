/*
 * Declares a suspending callable check for whether recently searched addresses are enabled.
 */
package com.renretix.location_flows.businesslogic.usecases

internal interface RecentlySearchedAddressIsEnabled {
    suspend operator fun invoke(): Boolean
}
