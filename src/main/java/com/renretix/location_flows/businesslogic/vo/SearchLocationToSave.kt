/*
 * Bundles a picked search location with optional complement and notes text, all nullable.
 */
package com.renretix.location_flows.businesslogic.vo

data class SearchLocationToSave(
    val searchLocation: SearchLocation?,
    val complement: String?,
    val notes: String?
)
