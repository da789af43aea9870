/*
 * Three kinds of location-change event, each with a changeId that defaults to a fresh random UUID
 * string, so two default-built events of one kind compare unequal.
 */
package com.renretix.models.location.event

import java.util.UUID

sealed class LocationChanged(open val changeId: String) {
    data class CountryChanged(override val changeId: String = UUID.randomUUID().toString()) : LocationChanged(changeId)
    data class CityChanged(override val changeId: String = UUID.randomUUID().toString()) : LocationChanged(changeId)
    data class UserLocationChanged(override val changeId: String = UUID.randomUUID().toString()) : LocationChanged(changeId)
}
