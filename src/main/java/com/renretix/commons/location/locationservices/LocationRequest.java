/*
 * LocationServicesFactory.newLocationRequest makes these, and
 * FusedLocationProviderClient.requestLocationUpdates takes them. Each setter returns a
 * LocationRequest, so a request can be configured in one chain, such as
 * newLocationRequest().setInterval(i).setPriority(p).
 */
package com.renretix.commons.location.locationservices;

/**
 * How often and how precisely location updates are asked for; the setters chain.
 */
public interface LocationRequest {

    long getExpirationTime();

    long getFastestInterval();

    long getInterval();

    int getNumUpdates();

    int getPriority();

    float getSmallestDisplacement();

    LocationRequest setExpirationDuration(long expirationDuration);

    LocationRequest setExpirationTime(long expirationTime);

    LocationRequest setFastestInterval(long fastestInterval);

    LocationRequest setInterval(long interval);

    LocationRequest setMaxWaitTime(long maxWaitTime);

    LocationRequest setNumUpdates(int numUpdates);

    LocationRequest setPriority(int priority);

    LocationRequest setSmallestDisplacement(float smallestDisplacement);
}
