/*
 * Supplies Koin with a BillingViews by building a fresh BillingViewsImpl on each call; the
 * implementation takes no dependencies, so nothing is looked up in the scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.customviews.dynamic.BillingViews
import com.renretix.checkout.view.customviews.dynamic.BillingViewsImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BillingViewsDefinition : (Scope, DefinitionParameters) -> BillingViews {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = BillingViewsImpl()
}
