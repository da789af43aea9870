package com.renretix.detail.di

import android.content.Context
import com.renretix.detail.businesslogic.datasource.SaveCartDataSource
import com.renretix.detail.businesslogic.datasource.ShelveSectionsDataSource
import com.renretix.detail.businesslogic.datasource.ShopDemandDataSource
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.repository.BestSellersRepository
import com.renretix.detail.businesslogic.repository.GetSavedCartRepository
import com.renretix.detail.businesslogic.repository.IdentityCardValidationRepository
import com.renretix.detail.businesslogic.repository.OneClickToAddRepository
import com.renretix.detail.businesslogic.repository.ProductRepository
import com.renretix.detail.businesslogic.repository.ProductTrackingRepository
import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.businesslogic.repository.SeeOrderInformationRepository
import com.renretix.detail.businesslogic.repository.ShelveSectionsRepository
import com.renretix.detail.businesslogic.repository.ShopDemandRepository
import com.renretix.detail.businesslogic.repository.ShopDetailExtendedRepository
import com.renretix.detail.businesslogic.repository.ShopDetailRepository
import com.renretix.detail.businesslogic.repository.ShopRecentlySearchRepository
import com.renretix.detail.entities.ui.AgeValidationListener
import com.renretix.detail.services.apiclient.ShopApiClient
import com.renretix.detail.services.apiclient.ShopApiClientImpl
import com.renretix.detail.services.datasource.ShopLocalDataSource
import com.renretix.detail.services.datasource.ShopRemoteDataSource
import com.renretix.detail.services.datasource.impl.ShopLocalDataSourceImpl
import com.renretix.detail.services.repositories.ShopDataRepositoryImpl
import com.renretix.detail.services.sharedpreferences.SharedPreferencesStorage
import com.renretix.detail.services.sharedpreferences.SharedPreferencesStorageImpl
import com.renretix.detail.views.sectiongrid.repository.SectionsListRepository
import com.renretix.detail.views.sectiongrid.services.SectionsListApiClient
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

//region Repositories
val repositoryModule = module {
    // Factories build a fresh instance on every resolution, so nothing is shared between
    // consumers.
    factory {
        SecondLayerRepository(
            shopDataRepository = get(),
            shopApiClientV3 = get(),
            includeOptions = get(),
            demandFwfManager = get()
        )
    }
    factory {
        ShopDetailRepository(
            shopDataRepository = get(),
            shopTaxProvider = get(),
            userCredentialsRepository = get(),
            crmInAppRepository = get(),
            phoneVerificationUrlRepository = get(),
            neuronRepository = get(),
            userEntityRepository = get()
        )
    }
    factory {
        ShopRecentlySearchRepository(
            shopRecentlyVisitedDao = get()
        )
    }
    factory { BestSellersRepository(get()) }
    factory {
        ShopDemandDataSource(
            contextualInfoApiClient = get(),
            renderLogicManagerUseCase = get()
        )
    }
    factory {
        ShopDetailExtendedRepository(
            shopRepository = get(),
            shopApiClient = get(),
            ratingCacheProvider = get(),
            renderLogicManagerUseCase = get()
        )
    }
    factory {
        ProductRepository(
            productsApiClient = get(),
            ratingCacheProvider = get()
        )
    }
    // The argument comes from the caller's injection parameters, not the container. Resolving this
    // without passing one fails.
    factory { ShelveSectionsRepository(it.get()) }
    factory {
        ShelveSectionsDataSource(
            contextualInfoApiClient = get(),
            renderLogicManagerUseCase = get()
        )
    }
    factory {
        ShopDemandRepository(
            localTest = get()
        )
    }
    factory {
        IdentityCardValidationRepository(
            shopApiClient = get()
        )
    }
    factory {
        ProductTrackingRepository(
            productTrackingApiClient = get()
        )
    }
    factory {
        SeeOrderInformationRepository(
            orderApiClient = get(),
            paymentsApiClient = get(),
            shopRepository = get()
        )
    }
    factory {
        SectionsListRepository(
            apiClient = get(),
            renderLogicManagerUseCase = get()
        )
    }
    // The host is taken from the caller's injection parameters, while the query-params provider
    // comes from the container. So callers must supply the host every time they resolve this
    // client.
    factory { SectionsListApiClient(host = it.get(),contextualInfoQueryParamsProvider = get()) }
    // These are singles, so one instance is created lazily and then shared by every consumer for
    // as long as this Koin container lives. Any state they hold is global.
    single { OneClickToAddRepository(addressesApiClient = get()) }
    single { GenericFwfManager(impl = get()) }
    single {
        AgeValidationListener(
            shopRepository = get(),
            ageDataSource = get(),
            ageValidationNeuron = get()
        )
    }
    factory {
        GetSavedCartRepository(
            ordersServiceApi = get()
        )
    }
}
//endregion

//region SharedPreferenceStorage
val sharedPreferencesStorageModule = module {
    // The preferences file name is a required injection parameter. Each distinct name opens a
    // separate file, kept private to this app by MODE_PRIVATE. androidApplication() needs Koin to
    // have been started with the Android context.
    factory<SharedPreferencesStorage> { (shopPreferencesName: String) ->
        val preferences = androidApplication().getSharedPreferences(shopPreferencesName, Context.MODE_PRIVATE)
        SharedPreferencesStorageImpl(preferences)
    }
}
//endregion

val sharedRepositoryModule = module {
    // Bound under the interface type, so requests for ShopDataRepository receive this
    // implementation. Each explicitly typed dependency must be declared in some loaded module, or
    // resolution fails at injection time.
    factory<ShopDataRepository> {
        ShopDataRepositoryImpl(
            get<ShopLocalDataSource>(),
            get<ShopRemoteDataSource>(),
            get<LocationDataRepository>(),
            get<PaymentMethodsRepository>(),
            get<SaveCartDataSource>()
        )
    }
    // Bound by interface so the ShopDataRepository factory above can resolve it by type.
    factory<ShopLocalDataSource> {
        ShopLocalDataSourceImpl(get<CheckoutStateRepository>())
    }
    // Requests for ShopApiClient receive this implementation, built from the shared ApiClient,
    // ApiManager and ServiceErrorManager.
    factory<ShopApiClient> {
        ShopApiClientImpl(get<ApiClient>(), get<ApiManager>(), get<ServiceErrorManager>())
    }
}
