/*
 * Declares the Koin modules for the component UI layer. Each adapter request builds a fresh chain:
 * the adapter gets a view-holder provider, and that provider gets a new UiComponentFactoryImpl.
 * Shared state sits in singletons: one component type list and the ComponentTypeManager object.
 * Two modules wrap the SharedComponentsModule and SharedViewModelsModule declarations.
 */
package com.renretix.core.di

import com.renretix.core.backendframework.adapter.UiComponentListAdapter
import com.renretix.core.backendframework.adapter.UiComponentPagedAdapter
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolderProvider
import com.renretix.core.backendframework.adapter.viewholder.UiComponentViewHolderProvider
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.services.GenericBDUUrlApiClient
import com.renretix.core.backendframework.services.GenericBDUUrlApiClientImpl
import com.renretix.core.backendframework.ui.factory.UiComponentFactory
import com.renretix.core.backendframework.ui.factory.UiComponentFactoryImpl
import com.renretix.core.backendframework.ui.manager.ComponentTypeManager
import com.renretix.core.backendframework.ui.manager.ComponentTypeProvider
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val adaptersModule = module {
    // The generic type argument is erased at runtime, so the adapters and provider are keyed by a
    // TypeQualifier of their class.
    factory<UiComponentPagedAdapter<Component>>(TypeQualifier(UiComponentPagedAdapter::class)) {
        val provider: ComponentViewHolderProvider<Component> =
            get(TypeQualifier(ComponentViewHolderProvider::class))
        UiComponentPagedAdapter(provider)
    }
    factory<UiComponentListAdapter<Component>>(TypeQualifier(UiComponentListAdapter::class)) {
        val provider: ComponentViewHolderProvider<Component> =
            get(TypeQualifier(ComponentViewHolderProvider::class))
        UiComponentListAdapter(provider)
    }
    // Registered under the same qualifier that the adapter factories pass to get; if the two
    // differ, resolution fails when an adapter is requested.
    factory<ComponentViewHolderProvider<Component>>(TypeQualifier(ComponentViewHolderProvider::class)) {
        val factory = get<UiComponentFactory>()
        UiComponentViewHolderProvider(factory)
    }
    factory<UiComponentFactory> { UiComponentFactoryImpl() }
}

internal val componentSharedDependencies = module {
    // One ArrayList lives for the whole Koin context, exposed as a List; lookups must use this
    // exact name.
    single<List<ComponentType>>(named("componentTypeDefinition")) { arrayListOf() }
    single<ComponentTypeProvider> { ComponentTypeManager }
}

internal val baseSharedComponentModules: Module = module(moduleDeclaration = SharedComponentsModule)

internal val sharedViewModels: Module = module(moduleDeclaration = SharedViewModelsModule)

internal val servicesModule = module {
    // A new client is built on each injection; ApiClient and ApiManager must be declared in some
    // loaded module, or resolution fails at that point.
    factory<GenericBDUUrlApiClient> {
        GenericBDUUrlApiClientImpl(
            get<ApiClient>(),
            get<ApiManager>()
        )
    }
}
