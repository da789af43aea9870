/*
 * Resolves ConfigurationRepository from Koin's root scope on request; the stored qualifier and
 * parameter definition are forwarded on each call, so the same provider always asks for the same
 * definition.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.servicecore.repositories.ConfigurationRepository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConfigurationRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ConfigurationRepository> {
    /**
     * If Koin has no matching definition, the failure surfaces here at invoke time, not when the
     * provider is built.
     */
    override fun invoke(): ConfigurationRepository =
        callbacks.getKoin()._scopeRegistry.rootScope.get<ConfigurationRepository>(
            ConfigurationRepository::class,
            qualifier,
            parameters,
        )
}
