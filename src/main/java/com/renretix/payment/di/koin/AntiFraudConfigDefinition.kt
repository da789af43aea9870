/*
 * Koin definition that builds a new AntiFraudConfig from the scope's androidApplication() result;
 * it is registered as a factory, so each resolution creates a fresh config.
 */
package com.renretix.payment.di.koin

import com.renretix.di.ext.androidApplication
import com.renretix.payment.businesslogic.managers.antifraud.AntiFraudConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AntiFraudConfigDefinition : Function2<Scope, DefinitionParameters, AntiFraudConfig> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AntiFraudConfig = AntiFraudConfig(
        scope.androidApplication()
    )
}
