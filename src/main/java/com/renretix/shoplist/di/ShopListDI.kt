/*
 * Hooks the shop list feature into a Koin-based dependency container. The companion object looks
 * up a shared deep link handler list and a component type provider from the current container.
 * init feeds both of them before it starts the container with the internal and feature module
 * lists. Both lazy lookups run inside init ahead of startKoinPeya, so the container that getKoin
 * returns must already hold these definitions when init is called.
 */
package com.renretix.shoplist.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeProvider
import com.renretix.shoplist.alchemist.ui.AlchemistTypes
import com.renretix.shoplist.di.modules.helpersModule
import com.renretix.shoplist.di.modules.serviceCoreModule
import com.renretix.shoplist.di.modules.shopListApiClient
import com.renretix.shoplist.di.modules.shopListComponentsModule
import com.renretix.shoplist.di.modules.shopListDataSource
import com.renretix.shoplist.di.modules.shopListDialogsDefinitionsModule
import com.renretix.shoplist.di.modules.shopListRepositoriesModule
import com.renretix.shoplist.di.modules.shopListUseCasesModule
import com.renretix.shoplist.di.modules.shopListViewModelModule
import com.renretix.shoplist.navigation.ShopListDeepLinkModuleLoader
import com.renretix.shoplist.services.dtos.shoplist.component.ShopListTypes
import com.renretix.shoplist.view.component.dialog.ShopListDialog
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.LazyThreadSafetyMode
import org.koin.core.qualifier.named

class ShopListDI {

    companion object : PeyaKoinComponent {

        // Resolved lazily from the root scope on first access
        private val handlers: MutableList<Any> by lazy(LazyThreadSafetyMode.NONE) {
            // The qualifier picks the list bound under that name, and the loader added in init
            // goes into that shared list in place.
            getKoin().get<MutableList<Any>>(named("deeplinkHandlers"))
        }

        @ExperimentalCoroutinesApi
        private val shopListModules = listOf(
            serviceCoreModule,
            shopListApiClient,
            shopListDataSource,
            shopListRepositoriesModule,
            shopListUseCasesModule,
            shopListViewModelModule,
            shopListComponentsModule,
            shopListDialogsDefinitionsModule
        )

        private val internalModule = listOf(
            helpersModule,
            apiClientModule,
            dataSourceModule,
            managerModule,
            repositoryModule,
            usesCaseModule,
            viewModelModule,
            mapperModule,
            flowsModule,
            supportComponentModule,
            sharedModule,
            deepLinkHandlerModule,
            navigationModule
        )

        /**
         * LazyThreadSafetyMode.NONE skips locking, so the first access, which happens in init,
         * must not race with another thread.
         */
        private val componentTypeProvider: ComponentTypeProvider by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get<ComponentTypeProvider>()
        }

        @ExperimentalCoroutinesApi
        fun init(app: Application) {
            // Each call to init appends another loader, so calling it twice leaves two entries in
            // the shared list.
            handlers.add(ShopListDeepLinkModuleLoader())
            // values() passes every enum constant, which registers the shop list and Alchemist
            // component types before the container is started.
            componentTypeProvider.addComponentTypes(ShopListTypes.values().toList())
            componentTypeProvider.addComponentTypes(AlchemistTypes.values().toList())
            componentTypeProvider.addDialogTypes(ShopListDialog.values().toList())
            startKoinPeya {
                androidContext(app)
                modules(internalModule + shopListModules)
            }
        }
    }
}
