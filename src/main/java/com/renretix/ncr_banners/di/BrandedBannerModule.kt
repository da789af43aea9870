/*
 * Registers the branded-banner feature's dependencies with Koin so that screens and other classes
 * obtain them by type instead of building them. Two modules are declared. The first binds the API
 * client, repositories, renderers, search helpers, tracking, the Fwf manager and the banner view
 * model. The second binds a qualified carousel component provider and the carousel view model.
 * Each get() is filled when the object is created, from whatever loaded definition matches the
 * needed parameter type, so a type nobody provides only fails at runtime.
 */
package com.renretix.ncr_banners.di

import com.renretix.commons.flows.ncr.BrandedBannerFlows
import com.renretix.di.ext.androidContext
import com.renretix.groceries_and_shops_commons.view.providers.BrandedBannerCarouselComponentProvider
import com.renretix.groceries_and_shops_commons.view.providers.ComponentTypes
import com.renretix.ncr_banners.businesslogic.customviews.SearchViewHelper
import com.renretix.ncr_banners.businesslogic.handlers.SearchHandler
import com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository
import com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepositoryImpl
import com.renretix.ncr_banners.businesslogic.repositories.ProductRepositoryImpl
import com.renretix.ncr_banners.businesslogic.repositories.ProductRepositoryInterface
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTrackingImpl
import com.renretix.ncr_banners.businesslogic.tracking.TaggedProductLoadedTrackingManager
import com.renretix.ncr_banners.businesslogic.tracking.TaggedProductLoadedTrackingManagerImp
import com.renretix.ncr_banners.businesslogic.viewmodels.BrandedBannerViewModel
import com.renretix.ncr_banners.businesslogic.viewmodels.BrandedBannersCarouselViewModel
import com.renretix.ncr_banners.commons.FlowImpl
import com.renretix.ncr_banners.deeplinks.BrandedSectionDeeplinkHandler
import com.renretix.ncr_banners.services.apiclient.BrandedBannerApiClientI
import com.renretix.ncr_banners.services.apiclient.BrandedBannerApiClientImpl
import com.renretix.ncr_banners.services.fwf.BrandedBannersFwfManager
import com.renretix.ncr_banners.services.fwf.BrandedBannersFwfManagerImpl
import com.renretix.ncr_banners.view.provider.BrandedBannerCarouselComponentProviderImpl
import com.renretix.ncr_banners.view.renderers.BrandedBannerCarruselRenderer
import com.renretix.ncr_banners.view.renderers.BrandedBannerGridRenderer
import com.renretix.ncr_banners.view.renderers.BrandedBannerRenderer
import com.renretix.ncr_banners.view.wrappers.BrandedBannerWrapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val brandedBannerModule = module {


    // factory builds a fresh client on every injection. Its two get() arguments are matched to the
    // constructor's parameter types, so a new constructor parameter needs one more get() here.
    factory <BrandedBannerApiClientI> {
        BrandedBannerApiClientImpl(
            get(),
            get()
        )
    }


    factory<ProductRepositoryInterface> {
        ProductRepositoryImpl(
            get(),
            get()
        )
    }

    factory<BrandedBannerRepository> {
        BrandedBannerRepositoryImpl(
            get()
        )
    }

    factory<BrandedBannerGridRenderer> {
        BrandedBannerGridRenderer()
    }
    factory<BrandedBannerCarruselRenderer> {
        BrandedBannerCarruselRenderer(
            get(),
            get()
        )
    }

    factory<BrandedBannerRenderer> {
        BrandedBannerRenderer(
            get(),
            get()
        )
    }

    factory<SearchHandler> {
        SearchHandler()
    }

    factory<SearchViewHelper> {
        SearchViewHelper()
    }

    // single, unlike the factories around it, creates one handler lazily and hands that same
    // instance to every requester for the life of the Koin context, so any state it keeps is
    // shared.
    single<BrandedSectionDeeplinkHandler> {
        BrandedSectionDeeplinkHandler()
    }

    // Binds the BrandedBannerFlows interface to FlowImpl. As a factory, each requester receives a
    // separate FlowImpl object.
    factory<BrandedBannerFlows> {
        FlowImpl()
    }
    factory<BrandedBannerTracking> {
        BrandedBannerTrackingImpl(get())
    }
    factory<TaggedProductLoadedTrackingManager> {
        TaggedProductLoadedTrackingManagerImp(
            get()
        )
    }
    factory<BrandedBannerWrapper> {
        BrandedBannerWrapper(
            get(),
            get(),
            get(),
            get()
        )
    }

    // viewModel ties the instance to the ViewModelStoreOwner that asks for it, so it survives
    // configuration changes. androidContext() supplies the Context given at Koin start-up, and the
    // nine get() calls must match the remaining constructor parameters.
    viewModel {
        BrandedBannerViewModel(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<BrandedBannersFwfManager> {
        BrandedBannersFwfManagerImpl(
            get()
        )
    }
}

/**
 * This is a separate module, so it must also be loaded for the carousel provider and view model to
 * resolve.
 */
val commonProviderModule = module {
    // The named qualifier registers this provider under ComponentTypes.BRANDED_BANNERS_CAROUSEL. A
    // lookup without that same qualifier will not find it.
    factory<BrandedBannerCarouselComponentProvider>(named(ComponentTypes.BRANDED_BANNERS_CAROUSEL)) {
        BrandedBannerCarouselComponentProviderImpl()
    }

    // Its four dependencies are resolved by type from every loaded module, not only this one.
    viewModel {
        BrandedBannersCarouselViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
