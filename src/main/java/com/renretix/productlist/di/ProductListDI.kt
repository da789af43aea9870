package com.renretix.productlist.di

import android.app.Application
import com.renretix.di.ext.getKoin
import com.renretix.di.startKoinPeya
import com.renretix.productlist.navigation.ProductListDeepLinkHandler
import com.renretix.productlist.navigation.ProductListDeepLinkModuleLoader
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The product list's Koin entry: it registers the product-list deep links with the app's deep link
 * handlers (the list RoutingDI keeps under "deeplinkHandlers") and binds their handler, which the
 * router resolves from Koin.
 */
object ProductListDI {

    internal val productListModule = module {
        factory { ProductListDeepLinkHandler() }
    }

    @JvmStatic
    fun init(application: Application) {
        application.getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).add(ProductListDeepLinkModuleLoader())
        startKoinPeya {
            androidContext(application)
            modules(listOf(productListModule))
        }
    }
}
