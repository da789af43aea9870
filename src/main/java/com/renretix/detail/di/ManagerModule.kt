/*
 * Declares the Koin module that binds each detail manager and tracking manager type to a
 * definition value from this package. Koin runs a definition only when its type is requested, so a
 * missing dependency inside one shows up at lookup and not when the module loads. The interface
 * given as the type argument is the key requesters must use, regardless of the concrete class the
 * definition returns.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.manager.interfaces.FreeDeliveryProgressManager
import com.renretix.detail.businesslogic.manager.interfaces.ModelManager
import com.renretix.detail.businesslogic.manager.interfaces.OneClickManager
import com.renretix.detail.businesslogic.manager.interfaces.ShelveDetailFwfManager
import com.renretix.detail.businesslogic.tracking.manager.BestSellerCarouselTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.IdentityCardValidationTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.OneClickTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager
import com.renretix.detail.views.sectiongrid.repository.SectionsListTrackingManager
import com.renretix.detail.views.viewmodel.BestSellerFwfManager
import org.koin.dsl.module

// Every manager is a factory except the groceries detail tracking manager, which is a singleton.
val managerModule = module {
    // A factory binding builds a fresh instance on every get, so requesters of these managers
    // never share one object or its state.
    factory<FreeDeliveryProgressManager>(definition = FreeDeliveryProgressManagerDefinition)
    factory<ModelManager>(definition = ModelManagerDefinition)
    factory<ShelveDetailFwfManager>(definition = ShelveDetailFwfManagerDefinition)
    factory<ShelveDetailTrackingManager>(definition = ShelveDetailTrackingManagerDefinition)
    factory<IdentityCardValidationTrackingManager>(definition = IdentityCardValidationTrackingManagerDefinition)
    factory<BestSellerCarouselTrackingManager>(definition = BestSellerCarouselTrackingManagerDefinition)
    factory<BestSellerFwfManager>(definition = BestSellerFwfManagerDefinition)
    factory<TaggedProductLoadedTrackingManager>(definition = TaggedProductLoadedTrackingManagerDefinition)
    // This binding and the best seller manager are keyed by types from the views packages rather
    // than the business logic ones, so requesters must import those exact types.
    factory<SectionsListTrackingManager>(definition = SectionsListTrackingManagerDefinition)
    factory<OneClickTrackingManager>(definition = OneClickTrackingManagerDefinition)
    factory<OneClickManager>(definition = OneClickManagerDefinition)
    // The single binding is created on first request and then shared by every later requester in
    // the container, so any state it keeps lasts as long as the container does.
    single<GroceriesDetailTrackingManager>(definition = GroceriesDetailTrackingManagerDefinition)
}
