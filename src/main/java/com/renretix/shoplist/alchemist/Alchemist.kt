package com.renretix.shoplist.alchemist

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeManager
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeProvider
import org.koin.dsl.module

/**
 * The server-driven UI framework of the shop list. Its Koin entry hands every feature the one
 * registry its component types go into (ShopListDI registers the shop list's), so it runs before
 * the features' own entries.
 */
object Alchemist {

    internal val alchemistModule = module {
        single<ComponentTypeProvider> { ComponentTypeManager }
    }

    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(listOf(alchemistModule))
        }
    }
}
