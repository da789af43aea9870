/*
 * Koin definition that builds an AntiFraudManager around an AntiFraudConfig resolved from the same
 * scope; both are factories, so each manager receives its own new config.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.businesslogic.managers.antifraud.AntiFraudConfig
import com.renretix.payment.businesslogic.managers.antifraud.AntiFraudManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AntiFraudManagerDefinition : Function2<Scope, DefinitionParameters, AntiFraudManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AntiFraudManager = AntiFraudManager(
        scope.get<AntiFraudConfig>()
    )
}
