/*
 * Contract for a location fetcher that is also a LocationCallback and reports outcomes through the
 * listener given to setManagerListener.
 */
package com.renretix.commons.location

import android.location.Location
import com.renretix.commons.location.locationservices.LocationCallback

public interface GetLocationManager : LocationCallback {

    public fun checkLocationPermissionsDenied(): Boolean

    public fun fetchLocation()

    public fun setManagerListener(managerListener: GetLocationManagerListener)

    public interface GetLocationManagerListener {

        public fun onLocationFail()

        // The location is nullable, so handlers must cope with a missing fix.
        public fun onLocationUpdate(location: Location?, availabilityChanged: Boolean)
    }
}
