/*
 * Suspend check that answers whether the last-used-address feature is switched on.
 */
package com.renretix.location_core.businesslogic.usecases.fwf

interface IsEnabledFeatureLastUsedAddress {
    suspend operator fun invoke(): Boolean
}
