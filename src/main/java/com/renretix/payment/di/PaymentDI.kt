/*
 * Starts dependency injection through startKoinPeya, binding the application as Android context
 * and loading only paymentModule.
 */
package com.renretix.payment.di

import android.app.Application

import com.renretix.di.startKoinPeya
import com.renretix.payment.di.koin.paymentModule

object PaymentDI {
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(listOf(paymentModule))
        }
    }
}
