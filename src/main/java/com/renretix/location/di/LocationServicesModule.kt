/*
 * Declares the Koin bindings for location services: a factory built on the application, two
 * location managers, one MapTrackingManager and the search screen's view model. The managers and
 * tracking manager are singles, so every injection shares one instance.
 */
package com.renretix.location.di

import android.content.Context

import com.renretix.commons.location.GetLocationManager
import com.renretix.commons.location.locationservices.LocationServicesFactory
import com.renretix.di.ext.androidApplication
import com.renretix.location.MapTrackingManager
import com.renretix.location.businesslogic.managers.GetLocationManagerImpl
import com.renretix.location.businesslogic.managers.GetNewLocationManagerImpl
import com.renretix.location.locationsearch.SearchLocationViewModel
import com.renretix.location.services.locationservices.LocationServicesFactoryImpl

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val locationServicesModule = module {
    single<LocationServicesFactory> {
        LocationServicesFactoryImpl(androidApplication())
    }

    single<GetLocationManager> {
        // Koin resolves the second argument by its required type from the loaded modules.
        GetLocationManagerImpl(get<Context>(), get())
    }

    // The fully qualified type keeps this binding apart from the imported commons
    // GetLocationManager, so both interfaces resolve to different implementations.
    single<com.renretix.location_core.services.GetLocationManager> {
        GetNewLocationManagerImpl(get<Context>(), get())
    }

    single { MapTrackingManager() }

    // The address search screen's (SearchActivityV2) view model.
    viewModel { SearchLocationViewModel(get(), get(), get(), get()) }
}
