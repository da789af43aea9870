/*
 * Builds the TagsHelper implementation around the FwfExecutor from the scope. Because
 * UtilsModuleDefinition registers it as a single, this runs once, on first request, and that
 * instance is then shared.
 */
package com.renretix.detail.di

import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.detail.views.helpers.TagsHelperImpl
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TagsHelperDefinition : Function2<Scope, DefinitionParameters, TagsHelper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TagsHelper {
        return TagsHelperImpl(
            fwfExecutor = scope.get<FwfExecutor>(FwfExecutor::class, null, null),
        )
    }
}
