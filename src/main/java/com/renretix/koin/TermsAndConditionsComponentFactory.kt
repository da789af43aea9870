/*
 * Builds TermsAndConditionsComponent for injection from a TermsAndConditionsDataManager and the
 * scope's androidContext(); that manager is the type TermsAndConditionsDataManagerFactory
 * produces.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.presenters.terms.api.TermsAndConditionsComponent
import com.renretix.presenters.terms.api.TermsAndConditionsDataManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsComponentFactory : Function2<Scope, DefinitionParameters, TermsAndConditionsComponent> {
    /**
     * The data manager is resolved before the context, following argument order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsAndConditionsComponent =
        TermsAndConditionsComponent(scope.get<TermsAndConditionsDataManager>(), scope.androidContext())
}
