/*
 * Wires the checkout navigation helper for Koin from the scope's navigation command and app
 * properties.
 */
package com.renretix.checkout.di

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.businesslogic.handlers.CheckoutNavigationHelper
import com.renretix.commons.properties.AppProperties

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutNavigationHelperDefinition : Function2<Scope, DefinitionParameters, CheckoutNavigationHelper> {
    /**
     * Definition parameters are unused. A missing binding for either type makes get throw before
     * the helper is constructed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckoutNavigationHelper =
        CheckoutNavigationHelper(
            scope.get<NavigationCommandI>(),
            scope.get<AppProperties>()
        )
}
