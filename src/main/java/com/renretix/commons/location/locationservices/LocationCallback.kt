/*
 * Default handlers do nothing, so implementers override only the events they need.
 */
package com.renretix.commons.location.locationservices

import java.util.UUID

public interface LocationCallback {

    /**
     * Computed on each read, so every access returns a new random UUID.
     */
    public val subscriptionId: String
    get() = UUID.randomUUID().toString()

    public fun onLocationResult(locationResult: LocationResult?) {
    }

    public fun onLocationAvailability(locationAvailability: LocationAvailability) {
    }
}
