package com.renretix.detail.di

import com.renretix.detail.businesslogic.datasource.DemandCapacityDataSource
import com.renretix.detail.businesslogic.datasource.ProductRemoteDataSource
import com.renretix.detail.businesslogic.datasource.ProductTrackingDataSource
import com.renretix.detail.businesslogic.datasource.SaveCartDataSource
import com.renretix.detail.businesslogic.datasource.SuggestionsDataSource
import com.renretix.detail.businesslogic.datasource.impl.DemandCapacityDataSourceImp
import com.renretix.detail.businesslogic.datasource.impl.ProductRemoteDataSourceImpl
import com.renretix.detail.businesslogic.datasource.impl.ProductTrackingDataSourceImpl
import com.renretix.detail.businesslogic.datasource.impl.SaveCartLocalDataSourceImpl
import com.renretix.detail.businesslogic.datasource.impl.SuggestionsDataSourceImpl
import com.renretix.detail.businesslogic.manager.FreeDeliveryProgressManagerImpl
import com.renretix.detail.businesslogic.manager.interfaces.FreeDeliveryProgressManager
import com.renretix.detail.businesslogic.repository.IdentityCardValidationDataSource
import com.renretix.detail.views.activity.commons.ShopDetailShelveFlows
import com.renretix.detail.views.activity.commons.ShopDetailShelveFlowsImpl
import com.renretix.detail.views.viewmodel.ShopDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier for the header use case. It must match the name that use case is registered under, or
 * creating ShopDetailViewModel fails when Koin resolves it.
 */
const val HEADER_VIEW_MODEL_NAMED = "HeaderViewModel"

/**
 * Injection section
 */

val viewModelModule: Module = module {
        // Scoped to the ViewModelStore, so one instance survives configuration changes. Every
        // get() is resolved when the ViewModel is first created, so a missing binding throws then,
        // not at startup.
        viewModel {
            ShopDetailViewModel(
                productCartUseCase = get(),
                productsForSuggestionsUseCase = get(),
                getItemProductUseCase = get(),
                shopDetailHeaderUseCase = get(qualifier = named(HEADER_VIEW_MODEL_NAMED)),
                shopDetailUseCase = get(),
                purchaseProductTrackingRepository = get(),
                saveCartPreferences = get(),
                appReviewUseCase = get(),
                freeDeliveryProgressManager = get(),
                getEnvironmentUseCase = get(),
                demandCapacityUseCase = get()
            )
        }
    }
val managerModule: Module = module {
    factory<FreeDeliveryProgressManager> { FreeDeliveryProgressManagerImpl() }
}

val repositoryModule: Module = module {
    // Bindings come only from the declaration function, so this module must be loaded for them to
    // exist.
    repositoryModuleDeclaration()
}

val utilsModule: Module = module {
    utilsModuleDeclaration()
}

val flowsModule: Module = module {
    factory<ShopDetailShelveFlows> {
        ShopDetailShelveFlowsImpl()
    }
}
val dataSourceModule: Module = module {
    factory<SuggestionsDataSource> {
        SuggestionsDataSourceImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // single gives one shared instance for the lifetime of the Koin container. The factory
    // bindings here give a new instance on every injection.
    single { IdentityCardValidationDataSource() }
    // The scheduler qualifiers are matched by exact string. The unqualified get() calls are
    // resolved from the constructor's parameter types.
    factory<ProductRemoteDataSource> {
        ProductRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            get(named("ioScheduler")),
            get(named("threadScheduler"))
        )
    }
    factory<ProductTrackingDataSource> { ProductTrackingDataSourceImpl() }
    factory<SaveCartDataSource> { SaveCartLocalDataSourceImpl() }

    // Shared as a single, so every consumer sees the same DemandCapacityDataSourceImp state.
    single<DemandCapacityDataSource> { DemandCapacityDataSourceImp(
        get()
    ) }
}
val useCasesModule: Module = module {
    useCasesModuleDeclaration()
}
val uiComponentModule: Module = module {
    uiComponentModuleDeclaration()
}

val sharedRepositoryModule: Module = module {
    sharedRepositoryModuleDeclaration()
}

val sharedPreferencesStorageModule: Module = module {
    sharedPreferencesStorageModuleDeclaration()
}
