package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.AddProductUseCase
import com.renretix.detail.services.apiclient.IdentityCardValidationApiClient
import com.renretix.detail.services.apiclient.IdentityCardValidationApiClientImpl
import com.renretix.detail.services.apiclient.ShopApiClient
import com.renretix.detail.services.datasource.ShopLocalDataSource
import com.renretix.detail.services.datasource.ShopRemoteDataSource
import com.renretix.detail.services.datasource.impl.ShopRemoteDataSourceImpl
import com.renretix.detail.views.cell.branded.BannerCarouselRender
import com.renretix.detail.views.cell.productlist.ProductListRender
import com.renretix.detail.views.cell.secondlayer.collapse.CollapseCategoryRender
import com.renretix.detail.views.cell.secondlayer.simple.SingleCategoryRender
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselItemRenderer
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselRenderer
import com.renretix.detail.views.component.demand.ShopDemandRenderer
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.dsl.module

val sharedRepositoryModule = module {

    // A new repository is built on each injection. Both arguments are resolved by type when it is
    // requested, so a missing binding fails there, not at startup.
    factory<ShopDataRepository> { shopDataRepositoryFactory(get(), get()) }

    // Declared single, so every ShopDataRepository built by the factory above shares this one
    // local data source; changing it to factory would give each repository its own copy.
    single<ShopLocalDataSource> { shopLocalDataSourceFactory(get(), get()) }

    factory<ShopApiClient> { shopApiClientFactory(get(), get()) }
    factory<IdentityCardValidationApiClient>  {
        IdentityCardValidationApiClientImpl(get(), get(), get())
    }
    factory<ShopRemoteDataSource> {
        ShopRemoteDataSourceImpl(get())
    }
}

/**
 * Each injection gets a new renderer instance; none is shared.
 */
val uiComponentModule = module {
    factory { CollapseCategoryRender() }
    factory { SingleCategoryRender() }
    factory { BannerCarouselRender() }
    factory { ShopDemandRenderer() }
    factory { BestSellerCarouselRenderer() }
    factory { BestSellerCarouselItemRenderer() }
    factory { ProductListRender() }
}

val useCasesModule = module {
    factory { AddProductUseCase(get()) }
}
