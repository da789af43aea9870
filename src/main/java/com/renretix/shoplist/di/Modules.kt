/*
 * Builds the Koin dependency graph for the shop list feature. Each `module` block registers
 * factory definitions for the UI mapper, navigation controller, repositories, shared pick-up data
 * source and view support helpers, and each one pulls its dependencies with `get`. Every
 * definition in these blocks uses `factory`, so each lookup builds a new instance. Any requested
 * type that no loaded module declares makes resolution fail at runtime.
 */
package com.renretix.shoplist.di

import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.commons.properties.AppProperties
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.shop.datasource.PickUpDataSource
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shoplist.businesslogic.usecases.SaveDeepLinkPoint
import com.renretix.shoplist.commons.PickUpInternalFlow
import com.renretix.shoplist.navigation.controller.ShopListNavController
import com.renretix.shoplist.navigation.controller.ShopListNavControllerImpl
import com.renretix.shoplist.services.client.PickUpApiClient
import com.renretix.shoplist.services.datasource.pickup.CurrentPointDataSource
import com.renretix.shoplist.services.datasource.pickup.PartnerPointDataSource
import com.renretix.shoplist.services.datasource.pickup.PickUpLocalDataSource
import com.renretix.shoplist.services.datasource.pickup.PickUpRemoteDataSource
import com.renretix.shoplist.services.datasource.pickup.impl.SharedPickUpDataSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListFwfLocalDataSource
import com.renretix.shoplist.services.repositories.PickUpRepository
import com.renretix.shoplist.services.repositories.ShopListFwfRepository
import com.renretix.shoplist.view.support.PickUpCardRenderer
import com.renretix.shoplist.view.support.SearchFiltersBarRenderer
import com.renretix.shoplist.view.utils.mapper.UiModelMapper
import com.renretix.shoplist.view.utils.mapper.UiModelMapperImpl
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider
import com.renretix.shoplist.view.utils.resource.PickUpTextProviderImpl
import com.renretix.shoplist.view.utils.resource.PlatformResourceProvider
import com.renretix.shoplist.view.utils.resource.ResourceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val mapperModule = module {
    // Bound to the UiModelMapper interface, so callers must request that type to receive a
    // UiModelMapperImpl.
    factory<UiModelMapper> {
        UiModelMapperImpl(get<ImageUrlProvider>())
    }
}

internal val navigationModule = module {
    factory<ShopListNavController> {
        // Dependencies are resolved in this order before being passed to the constructor
        val shopDetailFlows = get<ShopDetailFlows>()
        val locationDataRepository = get<LocationDataRepository>()
        val pickUpInternalFlow = get<PickUpInternalFlow>()
        val saveDeepLinkPoint = get<SaveDeepLinkPoint>()
        val fwfExecutor = get<FwfExecutor>()
        val deeplinkRouter = get<DeeplinkRouter>()
        val fwfManager = get<FwfManagerInterface>()
        // Arguments are positional and follow the constructor's order, not the resolution order
        // above (pickUpInternalFlow is passed before locationDataRepository), so any reordering
        // must match the constructor's parameter list.
        ShopListNavControllerImpl(
            shopDetailFlows,
            pickUpInternalFlow,
            saveDeepLinkPoint,
            locationDataRepository,
            fwfExecutor,
            deeplinkRouter,
            fwfManager
        )
    }
}

internal val repositoryModule = module {
    // Both this repository and SharedPickUpDataSource below request CurrentPointDataSource and
    // PickUpLocalDataSource, so they hold the same instances only if those types are declared as
    // singletons in the module that provides them.
    factory<PickUpRepository> {
        PickUpRepository(
            get<CurrentPointDataSource>(),
            get<PickUpRemoteDataSource>(),
            get<PickUpLocalDataSource>(),
        )
    }

    factory<ShopListFwfRepository> {
        ShopListFwfRepository(
            get<ShopListFwfLocalDataSource>()
        )
    }
}

internal val sharedModule = module {
    // Exposes SharedPickUpDataSource under the PickUpDataSource type from the models package, so
    // consumers can resolve pick-up data by that type without naming this implementation.
    factory<PickUpDataSource> {
        SharedPickUpDataSource(
            get<PickUpLocalDataSource>(),
            get<PartnerPointDataSource>(),
            get<PickUpApiClient>(),
            get<CurrentPointDataSource>(),
        )
    }
}

internal val supportComponentModule = module {
    // Registered without an explicit type, so it resolves only when requested by its concrete
    // class.
    factory { PickUpCardRenderer() }
    factory<PickUpTextProvider> {
        PickUpTextProviderImpl(
            context = androidContext(),
            appProperties = get<AppProperties>(),
            eltaLocationDataSource = get<LocationDataRepository>(),
        )
    }
    factory { SearchFiltersBarRenderer() }
    // Requesting ResourceProvider yields a PlatformResourceProvider, which needs only
    // AppProperties and no Context, unlike PickUpTextProviderImpl.
    factory<ResourceProvider> {
        PlatformResourceProvider(
            appProperties = get<AppProperties>(),
        )
    }
}

// The object modules of this package, as the Koin modules ShopListDI loads.
internal val apiClientModule = module(moduleDeclaration = ApiClientModule)
/**
 * Each object passed as moduleDeclaration must be a lambda over Module, which Koin runs when it
 * creates the module.
 */
internal val dataSourceModule = module(moduleDeclaration = DataSourceModule)
internal val managerModule = module(moduleDeclaration = ManagerModule)
internal val usesCaseModule = module(moduleDeclaration = UsesCaseModule)
internal val flowsModule = module(moduleDeclaration = FlowsModule)
internal val deepLinkHandlerModule = module(moduleDeclaration = DeepLinkHandlerModule)
