package com.renretix.location_flows.businesslogic.tracking

/**
 * Whether the app may read the location and whether the device's location service is on; the
 * value is what the events record as permission.
 */
enum class LocationServicesState(val value: String) {
    LOCATION_SERVICE_STATE_ALL("all"),
    LOCATION_SERVICE_STATE_GPS_ONLY("gps_only"),
    LOCATION_SERVICE_STATE_SERVICE_ONLY("service_only"),
    LOCATION_SERVICE_STATE_NONE("none")
}
