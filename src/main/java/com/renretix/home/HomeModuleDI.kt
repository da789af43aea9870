/*
 * Declares the home screen's Koin bindings and passes them to startKoinPeya with the application
 * as Android context.
 */
package com.renretix.home

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import com.renretix.home.helper.SwimLaneDataManager
import com.renretix.home.helper.SwimLaneDataManagerImpl
import com.renretix.home.network.ShopperMessageFwfViewModel
import com.renretix.home.ui.component.empty.EmptySearchRenderer
import com.renretix.home.ui.component.messagecard.ShopperMessageRender
import com.renretix.home.ui.component.renderer.DividerRenderer
import com.renretix.home.ui.component.shop.renderer.ShopsSwimLaneRenderer
import org.koin.dsl.module

val homeModule = module {
    // Each factory builds a fresh object on every request; SwimLaneDataManagerImpl's two arguments
    // are resolved by type at that moment, so they must be declared in a loaded module.
    factory<SwimLaneDataManager> { SwimLaneDataManagerImpl(get(), get()) }
    factory { ShopperMessageRender() }
    factory { ShopperMessageFwfViewModel(get()) }
    factory { EmptySearchRenderer() }
    factory { DividerRenderer() }
    factory { ShopsSwimLaneRenderer() }
}

object HomeModuleDI : PeyaKoinComponent {
    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(listOf(homeModule))
        }
    }
}
