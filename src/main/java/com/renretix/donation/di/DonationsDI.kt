/*
 * Starts the Koin container through startKoinPeya with the application context and the donations
 * module.
 */
package com.renretix.donation.di

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.donation.di.koin.donationsModule

class DonationsDI {
    companion object {
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(listOf(donationsModule))
            }
        }
    }
}
