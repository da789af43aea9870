/*
 * Declares the Koin dependency-injection modules for the shop detail feature, describing how each
 * repository, data source, API client, preferences storage, renderer, flow helper and view model
 * is built. The modules are loaded into a Koin container, and every get() inside a definition
 * looks up another binding by its type and, where given, by a named qualifier. Bindings therefore
 * depend on each other across modules: for example, ShopDataRepository here needs the
 * SaveCartDataSource from dataSourceModule. A factory builds a new object on each request, a
 * single keeps one shared instance per container, and a viewModel binding ties the instance to the
 * requesting ViewModelStoreOwner.
 */
package com.renretix.detail.di

import android.content.Context
import com.renretix.detail.businesslogic.datasource.DemandCapacityDataSource
import com.renretix.detail.businesslogic.datasource.ProductRemoteDataSource
import com.renretix.detail.businesslogic.datasource.ProductTrackingDataSource
import com.renretix.detail.businesslogic.datasource.SaveCartDataSource
import com.renretix.detail.businesslogic.datasource.ShelveSectionsDataSource
import com.renretix.detail.businesslogic.datasource.ShopDemandDataSource
import com.renretix.detail.businesslogic.datasource.SuggestionsDataSource
import com.renretix.detail.businesslogic.datasource.impl.DemandCapacityDataSourceImp
import com.renretix.detail.businesslogic.datasource.impl.ProductRemoteDataSourceImpl
import com.renretix.detail.businesslogic.datasource.impl.ProductTrackingDataSourceImpl
import com.renretix.detail.businesslogic.datasource.impl.SaveCartLocalDataSourceImpl
import com.renretix.detail.businesslogic.datasource.impl.ShelveSectionsDataSourceImp
import com.renretix.detail.businesslogic.datasource.impl.SuggestionsDataSourceImpl
import com.renretix.detail.businesslogic.manager.GenericFwfManagerImp
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.repository.BestSellersRepository
import com.renretix.detail.businesslogic.repository.GetSavedCartRepository
import com.renretix.detail.businesslogic.repository.IdentityCardValidationDataSource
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
import com.renretix.detail.businesslogic.repository.impl.GetSavedCartRepositoryImpl
import com.renretix.detail.businesslogic.repository.impl.OneClickToAddRepositoryImp
import com.renretix.detail.businesslogic.viewmodel.GetSavedCartViewModel
import com.renretix.detail.businesslogic.viewmodel.GroceriesShopDetailViewModel
import com.renretix.detail.businesslogic.viewmodel.HeaderViewModel
import com.renretix.detail.businesslogic.viewmodel.IdentityCardValidationViewModel
import com.renretix.detail.businesslogic.viewmodel.OneClickToAddViewModel
import com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel
import com.renretix.detail.businesslogic.viewmodel.SeeOrderViewModel
import com.renretix.detail.businesslogic.viewmodel.ShopDemandViewModel
import com.renretix.detail.businesslogic.viewmodel.ShopDetailShelveViewModel
import com.renretix.detail.businesslogic.viewmodel.SkuLimitViewModel
import com.renretix.detail.businesslogic.viewmodel.SuggestionViewModel
import com.renretix.detail.entities.ui.AgeValidationListener
import com.renretix.detail.services.apiclient.IdentityCardValidationApiClient
import com.renretix.detail.services.apiclient.IdentityCardValidationApiClientImpl
import com.renretix.detail.services.apiclient.ShopApiClient
import com.renretix.detail.services.apiclient.ShopApiClientImpl
import com.renretix.detail.services.datasource.ShopLocalDataSource
import com.renretix.detail.services.datasource.ShopRemoteDataSource
import com.renretix.detail.services.datasource.impl.ShopLocalDataSourceImpl
import com.renretix.detail.services.datasource.impl.ShopRemoteDataSourceImpl
import com.renretix.detail.services.repositories.ShopDataRepositoryImpl
import com.renretix.detail.services.sharedpreferences.SharedPreferencesStorage
import com.renretix.detail.services.sharedpreferences.SharedPreferencesStorageImpl
import com.renretix.detail.views.activity.commons.ShopDetailShelveFlows
import com.renretix.detail.views.activity.commons.ShopDetailShelveFlowsImpl
import com.renretix.detail.views.cell.branded.BannerCarouselRender
import com.renretix.detail.views.cell.productlist.ProductListRender
import com.renretix.detail.views.cell.secondlayer.collapse.CollapseCategoryRender
import com.renretix.detail.views.cell.secondlayer.simple.SingleCategoryRender
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselItemRenderer
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselRenderer
import com.renretix.detail.views.component.demand.ShopDemandRenderer
import com.renretix.detail.views.sectiongrid.repository.SectionsListRepository
import com.renretix.detail.views.sectiongrid.services.SectionsListApiClient
import com.renretix.detail.views.sectiongrid.viewmodel.SectionsListViewModel
import com.renretix.detail.views.shopdetail.ShopDetailViewModel
import com.renretix.detail.views.viewmodel.BestSellerCarouselViewModel
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val HEADER_VIEW_MODEL_NAMED = "HeaderViewModel"

//region Repositories
val repositoryModule = module {
    // A prebuilt definition is passed in instead of an inline lambda, but it still registers as a
    // factory, so every request builds a new repository.
    factory(definition = SecondLayerRepositoryDefinition)
    factory {
        // The last two arguments are looked up by the qualifiers "ioScheduler" and
        // "threadScheduler". These names must match the bound schedulers exactly, or resolution
        // fails when the repository is first requested rather than when the module is loaded.
        ShopDetailRepository(get(), get(), get(), get(named("ioScheduler")), get(named("threadScheduler")))
    }
    factory {
        ShopRecentlySearchRepository()
    }
    // Uses the same five-argument pattern as ShopDetailRepository, with the same two scheduler
    // qualifiers in the same order.
    factory { BestSellersRepository(get(), get(), get(), get(named("ioScheduler")), get(named("threadScheduler"))) }
    factory {
        // This concrete data source class is bound under its own type and not under an interface.
        // Consumers must therefore ask for ShopDemandDataSource itself.
        ShopDemandDataSource(get(), get(), get(), get(named("ioScheduler")), get(named("threadScheduler")))
    }
    factory {
        // Named arguments only make the code easier to read. Each get() is still resolved by the
        // declared type of that constructor parameter.
        ShopDetailExtendedRepository(
            secondLayerDataSource = get(),
            shopDetailDataSource = get(),
            shopDataRepository = get(),
            modelManager = get(),
            genericFwfManager = get()
        )
    }
    factory {
        ProductRepository(
            productRemoteDataSource = get()
        )
    }
    // Built on the sections data source bound below.
    factory { ShelveSectionsRepository(get()) }
    // The explicit type argument registers the implementation under the ShelveSectionsDataSource
    // interface. A request for ShelveSectionsDataSourceImp itself would find no binding.
    factory<ShelveSectionsDataSource> {
        ShelveSectionsDataSourceImp(
            apiClient = get(),
            apiManager = get()
        )
    }
    // These six bindings all come from prebuilt definitions, and each registers as a factory, so
    // none of the resulting objects is shared.
    factory(definition = ShopDemandRepositoryDefinition)
    factory(definition = IdentityCardValidationRepositoryDefinition)
    factory(definition = ProductTrackingRepositoryDefinition)
    factory(definition = SeeOrderInformationRepositoryDefinition)
    factory(definition = SectionsListRepositoryDefinition)
    factory(definition = SectionsListApiClientDefinition)
    // A single, so every consumer in the container receives this same OneClickToAddRepositoryImp.
    // Any state it holds therefore lasts for as long as the container does.
    single<OneClickToAddRepository> { OneClickToAddRepositoryImp(fwfExecutor = get(), optionsRepository = get()) }
    // A single as well, so all callers share one GenericFwfManagerImp.
    // ShopDetailExtendedRepository also receives this shared instance through its
    // genericFwfManager argument.
    single<GenericFwfManager> { GenericFwfManagerImp(fwfExecutor = get()) }
    single {
        // As a single, every injection point gets this same AgeValidationListener object. This
        // lets it carry state from one consumer to another.
        AgeValidationListener()
    }
    factory<GetSavedCartRepository> {
        GetSavedCartRepositoryImpl(
            cartRepository = get(),
            saveCartDataSource = get(),
            shopDemandRepository = get(),
            shopDataRepository = get()
        )
    }
}
//endregion

//region SharedPreferenceStorage
val sharedPreferencesStorageModule = module {
    // The destructured lambda parameter means callers must supply the preferences name through
    // parametersOf. Requesting the type without that String fails. MODE_PRIVATE limits the file to
    // this app. Android returns the same SharedPreferences for the same name within a process, so
    // two storages built with one name share their data.
    factory<SharedPreferencesStorage> { (shopPreferencesName: String) ->
        val preferences = androidApplication().getSharedPreferences(shopPreferencesName, Context.MODE_PRIVATE)
        SharedPreferencesStorageImpl(preferences)
    }
}
//endregion

val sharedRepositoryModule = module {
    factory<ShopDataRepository> {
        // The explicit type arguments pin each constructor argument to a specific binding. Two of
        // these, ShopLocalDataSource and ShopRemoteDataSource, are declared in this module.
        ShopDataRepositoryImpl(
            get<ShopLocalDataSource>(),
            get<ShopRemoteDataSource>(),
            get<LocationDataRepository>(),
            get<PaymentMethodsRepository>(),
            get<SaveCartDataSource>()
        )
    }
    single<ShopLocalDataSource> {
        // ShopDataRepository is a factory, but this local data source is a single. Every
        // repository instance therefore reads and writes the same ShopLocalDataSourceImpl.
        ShopLocalDataSourceImpl(get<CheckoutStateRepository>())
    }
    factory<ShopApiClient> {
        ShopApiClientImpl(get<ApiClient>(), get<ApiManager>(), get<ServiceErrorManager>())
    }
    factory<IdentityCardValidationApiClient>  {
        // All three arguments are resolved by their parameter types, so reordering the constructor
        // parameters only matters if their types differ.
        IdentityCardValidationApiClientImpl(get(), get(), get())
    }
    factory<ShopRemoteDataSource> {
        // A new remote data source is built per request from whatever binding matches its single
        // parameter type.
        ShopRemoteDataSourceImpl(get())
    }
}

val uiComponentModule = module {
    // Each renderer is a factory, so every injection point gets its own renderer and no instance
    // is shared between screens.
    factory { CollapseCategoryRender() }
    factory { SingleCategoryRender() }
    factory { BannerCarouselRender() }
    factory { ShopDemandRenderer() }
    factory { BestSellerCarouselRenderer() }
    factory { BestSellerCarouselItemRenderer() }
    factory { ProductListRender() }
}

val useCasesModule: Module = module {
    // The module passes itself to this definition, which registers its bindings into
    // useCasesModule.
    UseCasesModuleDefinition(this)
}

val utilsModule: Module = module {
    // Works the same way as useCasesModule: the definition adds its bindings directly into this
    // module.
    UtilsModuleDefinition(this)
}

val flowsModule: Module = module {
    // Built with no dependencies, and a new ShopDetailShelveFlowsImpl is created on each request.
    factory<ShopDetailShelveFlows> {
        ShopDetailShelveFlowsImpl()
    }
}
val dataSourceModule: Module = module {
    factory<SuggestionsDataSource> {
        SuggestionsDataSourceImpl(get(), get())
    }
    // A single, so every consumer shares one IdentityCardValidationDataSource. It is created with
    // no constructor arguments.
    single { IdentityCardValidationDataSource() }
    factory<ProductRemoteDataSource> {
        // The two scheduler arguments use the same "ioScheduler" and "threadScheduler" qualifiers
        // as the repositories above.
        ProductRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            get(named("ioScheduler")),
            get(named("threadScheduler"))
        )
    }
    factory<ProductTrackingDataSource> { ProductTrackingDataSourceImpl() }
    // As a factory, each ShopDataRepositoryImpl built above receives its own
    // SaveCartLocalDataSourceImpl.
    factory<SaveCartDataSource> { SaveCartLocalDataSourceImpl() }

    // A single, so one DemandCapacityDataSourceImp and its injected dependency are shared by all
    // consumers.
    single<DemandCapacityDataSource> { DemandCapacityDataSourceImp(
        get()
    ) }
}

val viewModelModule = module {
    // Koin's viewModel binding keeps one instance per ViewModelStoreOwner. That instance survives
    // configuration changes instead of being rebuilt on every request.
    viewModel(definition = GroceriesShopDetailViewModelDefinition)
    viewModel(definition = HeaderViewModelFactory)
    viewModel(definition = ShopDetailShelveViewModelFactory)
    viewModel(definition = SuggestionViewModelFactory)
    viewModel(definition = SeeOrderViewModelFactory)
    viewModel(definition = ShopDemandViewModelFactory)
    viewModel(definition = BestSellerCarouselViewModelFactory)
    // Unlike the factory objects above, the get() calls here are written by hand. Each one is
    // resolved from Koin by the type of the constructor parameter in that position, so a changed
    // constructor signature must be mirrored here.
    viewModel {
        OneClickToAddViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The two arguments are resolved by parameter type, as with OneClickToAddViewModel above.
    viewModel { SkuLimitViewModel(get(), get()) }
    // These remaining definitions are prebuilt objects like the earlier ones, so their
    // dependencies are wired inside each definition rather than here.
    viewModel(definition = RestaurantShopDetailViewModelFactory)
    viewModel(definition = GetSavedCartViewModelFactory)
    viewModel(definition = IdentityCardValidationViewModelFactory)
    viewModel(definition = SectionsListViewModelFactory)
    viewModel(definition = ShopDetailViewModelFactory)
}
