package com.renretix.cart.service.di

import android.app.Application
import com.renretix.cart.service.di.koin.apiClients
import com.renretix.cart.service.di.koin.cartModule
import com.renretix.cart.service.di.koin.dataSources
import com.renretix.cart.service.di.koin.repositories
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya

/**
 * The cart's entry in the start: loads the cart service's modules (the cart manager and its
 * handlers, the repositories, the saved-cart data source and API client).
 */
object CartDI : PeyaKoinComponent {

    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(listOf(cartModule, dataSources, apiClients, repositories))
        }
    }
}
