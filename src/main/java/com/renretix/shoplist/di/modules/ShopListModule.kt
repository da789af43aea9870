/*
 * Koin modules that wire the shop list feature from network clients down to view models. Requests
 * flow from ServiceClient or MockServiceClient into ShopListApiClientImpl, then
 * ShopListDataSource, then a ShopListRepositoryImpl, then the use cases and finally a view model.
 * The base URL and the environment flag are singles, so every consumer shares them. Each shop list
 * repository is scoped to one activity or fragment, so the use cases created inside that scope
 * share that one instance.
 */
package com.renretix.shoplist.di.modules

import com.renretix.servicecore.internal.dao.AppDatabase
import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.businesslogic.repositories.ShopListCategoriesRepository
import com.renretix.shoplist.businesslogic.repositories.ShopListRepository
import com.renretix.shoplist.businesslogic.repositories.VerticalsRepository
import com.renretix.shoplist.businesslogic.usecases.CleanLocalCache
import com.renretix.shoplist.businesslogic.usecases.GetCategoriesComponents
import com.renretix.shoplist.businesslogic.usecases.GetComponents
import com.renretix.shoplist.businesslogic.usecases.GetShopListTitle
import com.renretix.shoplist.businesslogic.usecases.RemoveComponent
import com.renretix.shoplist.businesslogic.viewmodels.ShopListVerticalSearchViewModel
import com.renretix.shoplist.businesslogic.viewmodels.ShopListViewModel
import com.renretix.shoplist.services.client.EnvironmentType
import com.renretix.shoplist.services.client.ShopListApiClient
import com.renretix.shoplist.services.client.ShopListCategoriesApiClient
import com.renretix.shoplist.services.client.impl.ShopListApiClientImpl
import com.renretix.shoplist.services.client.impl.ShopListCategoriesApiClientImpl
import com.renretix.shoplist.services.core.MockServiceClient
import com.renretix.shoplist.services.core.ServiceClient
import com.renretix.shoplist.services.core.internal.MockServiceClientImpl
import com.renretix.shoplist.services.core.internal.ServiceClientImpl
import com.renretix.shoplist.services.datasource.legacy.VerticalDataBaseSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListCategoriesRemoteDataSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListLocalDataSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListRemoteDataSource
import com.renretix.shoplist.services.datasource.shoplist.VerticalsLocalDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListCategoriesRemoteDataSourceImpl
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListLocalDataSourceImpl
import com.renretix.shoplist.services.repositories.ShopListCategoriesRepositoryImpl
import com.renretix.shoplist.services.repositories.ShopListRepositoryImpl
import com.renretix.shoplist.services.repositories.VerticalsRepositoryImpl
import com.renretix.shoplist.view.activities.ShopListActivity
import com.renretix.shoplist.view.fragments.ShopListVerticalSearchFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val MOCK_BASE_URL = "https://mock-server.example:443/v1/"
private const val DEV_SHOP_LIST_SERVICE = "https://catalog-api.dev.example/v1/"
/**
 * Qualifier key for the EnvironmentType single, not an environment value itself.
 */
private const val ENVIRONMENT = "environment_flag"

val serviceCoreModule = module {
    // Qualifiers here are plain strings, and the later get(named(...)) calls must spell them
    // exactly the same. A mismatch fails only when the definition is resolved, not at startup.
    factory<ServiceClient>(named("service_client_named")) {
        ServiceClientImpl(
            apiClient = get(),
            apiManager = get(),
            errorManager = get(),
        )
    }

    // The mock client's base URL comes from the single below, so under DEV it points at the dev
    // service rather than the mock server.
    factory<MockServiceClient>(named("mock_service_client")) {
        MockServiceClientImpl(
            baseUrl = get(named(MOCK_BASE_URL)),
        )
    }

    // Base URL picked by environment, registered under the mock URL as its qualifier
    single(named(MOCK_BASE_URL)) {
        // With the environment single defined below returning APP, this comparison is false and
        // the base URL resolves to MOCK_BASE_URL; only a DEV value yields DEV_SHOP_LIST_SERVICE.
        if (get<EnvironmentType>(named(ENVIRONMENT)) == EnvironmentType.DEV) {
            DEV_SHOP_LIST_SERVICE
        } else {
            MOCK_BASE_URL
        }
    }

    // The environment is fixed to APP here, and the same value is injected into
    // ShopListApiClientImpl.
    single(named(ENVIRONMENT)) { EnvironmentType.APP }
}

val shopListApiClient = module {
    // The cast makes ShopListApiClient the bound type, and the qualifier means only requests for
    // that type with this exact name resolve it. The client receives both the mock and the real
    // service client along with the environment.
    factory(named("shop_list_api_client")
    ) {
        ShopListApiClientImpl(
            mockServiceClient = get(named("mock_service_client")),
            serviceClient = get(named("service_client_named")),
            paymentMethodsRepository = get(),
            environmentType = get(named(ENVIRONMENT)),

            ) as ShopListApiClient
    }

    // Registered without a qualifier, so it answers type-only requests for
    // ShopListCategoriesApiClient.
    factory {
        ShopListCategoriesApiClientImpl(
            serviceClient = get(named("service_client_named"))
        ) as ShopListCategoriesApiClient
    }
}

val shopListDataSource = module {
    // ShopListRepositoryImpl requests this by the same qualifier in both scopes below.
    factory(named("shop_list_remote_data_source")) {
        ShopListDataSource(
            shopListApiClient = get(named("shop_list_api_client")),
        ) as ShopListRemoteDataSource
    }

    // As a factory, each resolution builds a new instance, so the activity and fragment
    // repositories never share a local data source.
    factory {
        ShopListLocalDataSourceImpl() as ShopListLocalDataSource
    }

    // The DAO is read from the AppDatabase single, and the two schedulers are picked by qualifier:
    // "ioScheduler" becomes the observer and "threadScheduler" becomes the subscriber. The loaded
    // modules must provide AppDatabase and both schedulers.
    factory {
        VerticalDataBaseSource(
            verticalDao = get<AppDatabase>().verticalDao,
            taskScheduler = get(),
            errorHandler = get(),
            observerScheduler = get(named("ioScheduler")),
            subscriberScheduler = get(named("threadScheduler")),
        ) as VerticalsLocalDataSource
    }

    factory {
        ShopListCategoriesRemoteDataSourceImpl(
            apiClient = get(),
        ) as ShopListCategoriesRemoteDataSource
    }
}

val shopListRepositoriesModule = module {
    // Backed by the vertical database source defined above.
    factory {
        VerticalsRepositoryImpl(
            verticalsLocalDataSource = get(),
        ) as VerticalsRepository
    }
    factory {
        ShopListCategoriesRepositoryImpl(
            remoteDataSource = get(),
            locationDataRepository = get()
        ) as ShopListCategoriesRepository
    }
}

val shopListUseCasesModule = module {
    factory {
        GetShopListTitle(
            repository = get(),
        )
    }

    // The scoped repository lives once per ShopListActivity scope instance. RemoveComponent,
    // CleanLocalCache and GetComponents built in this scope all receive that same instance, and it
    // is discarded when the scope closes.
    scope<ShopListActivity> {
        scoped {
            ShopListRepositoryImpl(
                shopListLocalDataSource = get(),
                shopListRemoteDataSource = get(named("shop_list_remote_data_source")),
                locationDataRepository = get(),
            ) as ShopListRepository
        }

        factory {
            RemoveComponent(
                repository = get(),
            )
        }

        factory {
            CleanLocalCache(
                repository = get(),
            )
        }

        factory {
            GetComponents(
                repository = get(),
            )
        }

        // The EventBus arrives as a definition parameter, so callers must pass it through
        // parametersOf when requesting the view model. getShopListTitle is served by the
        // root-level factory above.
        viewModel { (bus: EventBus) ->
            ShopListViewModel(
                getComponent = get(),
                removeComponent = get(),
                cleanLocalCache = get(),
                getShopListTitle = get(),
                eventBus = bus,
            )
        }
    }

    // This scope holds its own repository instance, separate from the activity's, so state held in
    // one is not visible through the other.
    scope<ShopListVerticalSearchFragment> {
        scoped {
            ShopListRepositoryImpl(
                shopListLocalDataSource = get(),
                shopListRemoteDataSource = get(named("shop_list_remote_data_source")),
                locationDataRepository = get(),
            ) as ShopListRepository
        }

        factory {
            RemoveComponent(
                repository = get(),
            )
        }

        factory {
            CleanLocalCache(
                repository = get(),
            )
        }

        factory {
            GetComponents(
                repository = get(),
            )
        }

        // Same wiring as the activity view model but without the title use case.
        viewModel { (bus: EventBus) ->
            ShopListVerticalSearchViewModel(
                getComponent = get(),
                removeComponent = get(),
                cleanLocalCache = get(),
                eventBus = bus,
            )
        }
    }

    factory {
        GetCategoriesComponents(
            repository = get(),
        )
    }
}
