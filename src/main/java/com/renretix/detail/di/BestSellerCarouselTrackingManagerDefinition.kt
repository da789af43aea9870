/*
 * Builds a BestSellerCarouselTrackingManager for Koin through a function object shaped like a
 * definition.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.tracking.manager.BestSellerCarouselTrackingManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BestSellerCarouselTrackingManagerDefinition : (Scope, DefinitionParameters) -> BestSellerCarouselTrackingManager {

    /**
     * Neither argument is read, and every call constructs a fresh instance.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): BestSellerCarouselTrackingManager =
        BestSellerCarouselTrackingManager()
}
