package com.renretix.location_core.businesslogic.exception

/**
 * The device's location can't be read: the app has no location permission.
 */
class NoLocationPermissionException : Exception()
