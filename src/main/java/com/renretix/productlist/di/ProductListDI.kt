package com.renretix.productlist.di

import android.app.Application
import com.renretix.di.ext.getKoin
import com.renretix.productlist.navigation.ProductListDeepLinkModuleLoader
import org.koin.core.qualifier.named

/**
 * The product list's Koin entry: it registers the product-list deep links with the app's deep link
 * handlers (the list RoutingDI keeps under "deeplinkHandlers").
 */
object ProductListDI {

    @JvmStatic
    fun init(application: Application) {
        application.getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).add(ProductListDeepLinkModuleLoader())
    }
}
