/*
 * Registers the detail feature's fifteen use cases on a Koin module, each as a factory bound to
 * its own definition object. Factory registration means every injection creates a fresh use case,
 * so no instance is shared between consumers. Nothing is built here: each definition runs only
 * when its type is requested, so the order of these calls does not matter for resolving
 * dependencies between use cases.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.AddProductUseCase
import com.renretix.detail.businesslogic.usecases.FindShopById
import com.renretix.detail.businesslogic.usecases.GetAllProductOptionsUseCase
import com.renretix.detail.businesslogic.usecases.GetCartEventsFlow
import com.renretix.detail.businesslogic.usecases.GetCartStateUseCase
import com.renretix.detail.businesslogic.usecases.GetFwfFlagValue
import com.renretix.detail.businesslogic.usecases.GetLastCartGuidSaved
import com.renretix.detail.businesslogic.usecases.GetProductByIdUseCase
import com.renretix.detail.businesslogic.usecases.GetProductQuantity
import com.renretix.detail.businesslogic.usecases.RemoveLastSavedCart
import com.renretix.detail.businesslogic.usecases.RestoreSavedCart
import com.renretix.detail.businesslogic.usecases.SaveCart
import com.renretix.detail.businesslogic.usecases.ShopCanRestoreCart
import com.renretix.detail.businesslogic.usecases.TrackAddToCartUseCase
import com.renretix.detail.views.sectiongrid.repository.GetSectionsListPagingUseCase
import org.koin.core.module.Module

internal object UseCasesModuleDefinition : Function1<Module, Unit> {
    /**
     * Every entry uses no qualifier and override = false, so each type can be bound only once in
     * the loaded modules; registering the same type again, including by invoking this twice on one
     * module, is rejected by Koin rather than replacing the earlier binding.
     */
    override fun invoke(module: Module) {
        module.factory<AddProductUseCase>(
            qualifier = null,
            override = false,
            definition = AddProductUseCaseDefinition
        )
        module.factory<GetAllProductOptionsUseCase>(
            qualifier = null,
            override = false,
            definition = GetAllProductOptionsUseCaseDefinition
        )
        module.factory<GetProductByIdUseCase>(
            qualifier = null,
            override = false,
            definition = GetProductByIdUseCaseDefinition
        )
        module.factory<GetCartStateUseCase>(
            qualifier = null,
            override = false,
            definition = GetCartStateUseCaseDefinition
        )
        module.factory<TrackAddToCartUseCase>(
            qualifier = null,
            override = false,
            definition = TrackAddToCartUseCaseDefinition
        )
        module.factory<GetProductQuantity>(
            qualifier = null,
            override = false,
            definition = GetProductQuantityDefinition
        )
        module.factory<FindShopById>(
            qualifier = null,
            override = false,
            definition = FindShopByIdUseCaseDefinition
        )
        // The cart persistence use cases, SaveCart, RestoreSavedCart, RemoveLastSavedCart,
        // ShopCanRestoreCart and GetLastCartGuidSaved, are registered independently, so each
        // consumer receives its own instances rather than a shared one.
        module.factory<SaveCart>(
            qualifier = null,
            override = false,
            definition = SaveCartDefinition
        )
        module.factory<RestoreSavedCart>(
            qualifier = null,
            override = false,
            definition = RestoreSavedCartDefinition
        )
        module.factory<RemoveLastSavedCart>(
            qualifier = null,
            override = false,
            definition = RemoveLastSavedCartDefinition
        )
        module.factory<GetFwfFlagValue>(
            qualifier = null,
            override = false,
            definition = GetFwfFlagValueDefinition
        )
        module.factory<ShopCanRestoreCart>(
            qualifier = null,
            override = false,
            definition = ShopCanRestoreCartUseCaseDefinition
        )
        // The paging use case comes from the section grid views package but is registered here
        // with the other use cases, so it is resolved by its type like the rest.
        module.factory<GetSectionsListPagingUseCase>(
            qualifier = null,
            override = false,
            definition = GetSectionsListPagingUseCaseDefinition
        )
        module.factory<GetLastCartGuidSaved>(
            qualifier = null,
            override = false,
            definition = GetLastCartGuidSavedDefinition
        )
        module.factory<GetCartEventsFlow>(
            qualifier = null,
            override = false,
            definition = GetCartEventsFlowDefinition
        )
    }
}
