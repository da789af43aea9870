/*
 * Starts the tracking setup at application start. It launches Koin with the application context
 * and the validation, tracking and database modules. It then passes the resolved Sender and
 * GoogleAnalyticsTrackingHelper to TrackingManager.
 */
package com.renretix.tracking.provider

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.di.ext.koin
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.injection.trackingDataBase
import com.renretix.tracking.injection.trackingModule
import com.renretix.tracking.injection.trackingValidation
import com.renretix.tracking.internal.Sender

class TrackingDI {
    companion object {
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(listOf(trackingValidation, trackingModule, trackingDataBase))
            }
            // This must come after startKoinPeya, because get resolves from the container it sets
            // up; a missing binding makes get fail.
            TrackingManager.init(
                app.koin.get<Sender>(),
                app.koin.get<GoogleAnalyticsTrackingHelper>()
            )
        }
    }
}
