package com.renretix.commons.location.locationservices;

import android.location.Location;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The locations delivered by one location update, newest last.
 */
public interface LocationResult {

    List<Location> getLocations();

    @Nullable
    Location getLastLocation();
}
