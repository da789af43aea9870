/*
 * Builds CheckOutTitleViewModel for injection, using only the scope's androidContext(); the scope
 * supplies no other dependency.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.presenters.checkout.title.CheckOutTitleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutTitleViewModelFactory : Function2<Scope, DefinitionParameters, CheckOutTitleViewModel> {
    /**
     * DefinitionParameters are not read, and each call returns a new instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutTitleViewModel =
        CheckOutTitleViewModel(scope.androidContext())
}
