/*
 * Builds CheckoutSendOrderFailed for injection, giving it the Session resolved from the Koin
 * scope.
 */
package com.renretix.koin

import com.renretix.models.models.Session
import com.renretix.presenters.checkout.sendorder.CheckoutSendOrderFailed
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutSendOrderFailedFactory : Function2<Scope, DefinitionParameters, CheckoutSendOrderFailed> {
    /**
     * The Session is fetched at each invoke, and the DefinitionParameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckoutSendOrderFailed = CheckoutSendOrderFailed(scope.get<Session>())
}
