package com.renretix.location_core.businesslogic.exception

/**
 * The device's location can't be read: the location service is off.
 */
class NoLocationServiceException : Exception()
