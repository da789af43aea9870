/*
 * Koin definition that returns a SectionsListTrackingManagerImp, built with no arguments, as a
 * SectionsListTrackingManager.
 */
package com.renretix.detail.di

import com.renretix.detail.views.sectiongrid.repository.SectionsListTrackingManager
import com.renretix.detail.views.sectiongrid.repository.SectionsListTrackingManagerImp

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SectionsListTrackingManagerDefinition: (Scope, DefinitionParameters) -> SectionsListTrackingManager {

    /**
     * The scope and parameters go unused, and each invocation yields a new object.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): SectionsListTrackingManager  = SectionsListTrackingManagerImp(
    )
}
