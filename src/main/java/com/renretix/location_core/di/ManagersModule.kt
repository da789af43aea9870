package com.renretix.location_core.di

import com.renretix.location_core.businesslogic.managers.FetchLocationManager
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.services.fwf.LocationFwfManager
import com.renretix.location_core.utils.SystemDateTime
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each get() builds a fresh instance rather than reusing an
 * earlier one.
 */
internal val managersModule = module {
    factory {
        // Named arguments keep this wiring correct if constructor parameters are reordered. Each
        // get() resolves by the parameter's declared type.
        FetchLocationManager(
            locationTracking = get(),
            setLegacyCurrentLocation = get(),
            checkIfLocationPermissionIsGranted = get()
        )
    }
    factory {
        UpdateLocationManager(
            flows = get(),
            locationTracking = get(),
            getAddressCoordinatesByGeocode = get(),
            locationDataRepository = get(),
            currentLocationRegistry = get(),
            checkIfLocationPermissionIsGranted = get()
        )
    }
    factory {
        SystemDateTime()
    }
    factory {
        LocationFwfManager(
            isFwfFlowEnabled = get()
        )
    }
}
