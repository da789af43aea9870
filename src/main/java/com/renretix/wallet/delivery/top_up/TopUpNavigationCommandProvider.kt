/*
 * Lazily supplies a NavigationCommandI. Each invoke asks the Koin container behind the given
 * PeyaKoinComponent for an instance matching the stored qualifier and parameters.
 */
package com.renretix.wallet.delivery.top_up

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TopUpNavigationCommandProvider(
    private val component : PeyaKoinComponent,
    private val qualifier : Qualifier?,
    private val parameters: ParametersDefinition?
): () ->  NavigationCommandI  {
    override fun invoke(): NavigationCommandI {
        // A null qualifier or null parameters are passed straight to Koin's get, unchanged.
        return component.getKoin().get(qualifier, parameters)
    }
}
