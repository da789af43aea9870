package com.renretix.commons.location.locationservices;

/**
 * Whether the device can currently report its location.
 */
public interface LocationAvailability {

    boolean isLocationAvailable();
}
