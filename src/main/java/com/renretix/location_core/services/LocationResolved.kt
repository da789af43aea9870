/*
 * Closed set of location outcomes: an update with a nullable location and an availability flag, an
 * error, or two permission denials.
 */
package com.renretix.location_core.services

import android.location.Location

sealed class LocationResolved {
    data class OnLocationUpdate(val location: Location?, val availabilityChanged: Boolean) : LocationResolved()
    object OnLocationUpdateError : LocationResolved()
    object NotPermission : LocationResolved()
    object NotPermissionNeverAskAgain : LocationResolved()
}
