/*
 * Builds a FindShopById for Koin, taking its one constructor argument from the scope by inferred
 * type and ignoring definition parameters.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.FindShopById
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindShopByIdUseCaseDefinition : Function2<Scope, DefinitionParameters, FindShopById> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FindShopById = FindShopById(scope.get())
}
