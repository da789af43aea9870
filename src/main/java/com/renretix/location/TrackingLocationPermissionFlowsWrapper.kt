/*
 * Reports the location permission request and the user's answer to it.
 */
package com.renretix.location

interface TrackingLocationPermissionFlowsWrapper {
    fun trackLocationPermissionResult(permissionGranted: Boolean)
    fun trackLocationPermissionsRequested()
}
