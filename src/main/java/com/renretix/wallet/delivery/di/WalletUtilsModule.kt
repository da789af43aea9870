/*
 * Registers HostProvider in the module's root scope by building a Koin factory definition by hand.
 * Each lookup creates a new HostProvider from the AppProperties resolved in the requesting scope.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.properties.AppProperties
import com.renretix.wallet.delivery.corporate.utils.HostProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

internal class WalletUtilsModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val rootScope = module.rootScope
        val secondaryList = emptyList<KClass<Any>>()
        
        // The lambda ignores its DefinitionParameters. AppProperties must be defined in some
        // loaded module, or scope.get throws when HostProvider is first requested.
        val hostProviderFactory = { scope: Scope, params: DefinitionParameters ->
            HostProvider(scope.get<AppProperties>())
        }
        
        val hostProviderBean = BeanDefinition(
            rootScope,
            HostProvider::class,
            null,
            hostProviderFactory,
            Kind.Factory,
            secondaryList,
            module.makeOptions(false)
        )
        
        rootScope.save(hostProviderBean)
    }
}
