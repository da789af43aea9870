/*
 * Supplies a ConfigurationRepository from the Koin root scope, using the stored qualifier and
 * parameters, so the object can be passed wherever a no-argument factory is expected.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.servicecore.repositories.ConfigurationRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConfigurationRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ConfigurationRepository> {
    /**
     * The lookup runs on each invoke and not at construction, so the definition only has to be
     * registered by the first call.
     */
    override operator fun invoke(): ConfigurationRepository = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.servicecore.repositories.ConfigurationRepository::class,
        qualifier,
        parameters
    )
}
