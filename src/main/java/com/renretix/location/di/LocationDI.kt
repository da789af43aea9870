/*
 * Starts the shared Koin container for location, giving it the Application as Android context and
 * loading the maps and location-services definitions together.
 */
package com.renretix.location.di

import android.app.Application

import com.renretix.di.startKoinPeya

class LocationDI {
    companion object {
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(
                    listOf(
                        mapsModule,
                        locationServicesModule,
                    )
                )
            }
        }
    }
}
