/*
 * Declares a suspending check of whether recently searched addresses are in use.
 */
package com.renretix.location_flows.businesslogic.usecases.address

interface IsWorkingWithRecentlySearchedAddress {
    suspend operator fun invoke(): Boolean
}
