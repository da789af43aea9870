/*
 * Suspend operator that reports whether the current country is in the listed set.
 */
package com.renretix.location_flows.services.fwf

internal interface IsSouthAmericanCountry {

    suspend operator fun invoke(): Boolean
}
