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

/**
 * Registers the detail use cases on the module passed in. A second definition of any of these
 * types without a qualifier makes module loading fail instead of replacing the first, because
 * override is false.
 */
internal object UseCasesModuleDefinition : Function1<Module, Unit> {
    override fun invoke(it: Module) {
        // Every use case is a factory, so each request builds a new instance and screens share no
        // use case state.
        it.factory<AddProductUseCase>(
            qualifier = null,
            override = false,
            definition = AddProductUseCaseDefinition
        )
        it.factory<GetAllProductOptionsUseCase>(
            qualifier = null,
            override = false,
            definition = GetAllProductOptionsUseCaseDefinition
        )
        it.factory<GetProductByIdUseCase>(
            qualifier = null,
            override = false,
            definition = GetProductByIdUseCaseDefinition
        )
        it.factory<GetCartStateUseCase>(
            qualifier = null,
            override = false,
            definition = GetCartStateUseCaseDefinition
        )
        it.factory<TrackAddToCartUseCase>(
            qualifier = null,
            override = false,
            definition = TrackAddToCartUseCaseDefinition
        )
        it.factory<GetProductQuantity>(
            qualifier = null,
            override = false,
            definition = GetProductQuantityDefinition
        )
        it.factory<FindShopById>(
            qualifier = null,
            override = false,
            definition = FindShopByIdUseCaseDefinition
        )
        it.factory<SaveCart>(
            qualifier = null,
            override = false,
            definition = SaveCartDefinition
        )
        it.factory<RestoreSavedCart>(
            qualifier = null,
            override = false,
            definition = RestoreSavedCartDefinition
        )
        it.factory<RemoveLastSavedCart>(
            qualifier = null,
            override = false,
            definition = RemoveLastSavedCartDefinition
        )
        it.factory<GetFwfFlagValue>(
            qualifier = null,
            override = false,
            definition = GetFwfFlagValueDefinition
        )
        it.factory<ShopCanRestoreCart>(
            qualifier = null,
            override = false,
            definition = ShopCanRestoreCartUseCaseDefinition
        )
        // Resolved by type alone like the rest, even though it lives in a views package rather
        // than usecases.
        it.factory<GetSectionsListPagingUseCase>(
            qualifier = null,
            override = false,
            definition = GetSectionsListPagingUseCaseDefinition
        )
        it.factory<GetLastCartGuidSaved>(
            qualifier = null,
            override = false,
            definition = GetLastCartGuidSavedDefinition
        )
        it.factory<GetCartEventsFlow>(
            qualifier = null,
            override = false,
            definition = GetCartEventsFlowDefinition
        )
    }
}
