/*
 * Registers the chat components in a Koin module by saving one BeanDefinition per type into the
 * module's root scope, each pointing at a factory object in this package. Definitions are only
 * recipes: instances are built when first requested. Save order therefore does not limit
 * dependencies, so ChatManager can rely on ChatInitializer regardless of position.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.data.manager.ChatController
import com.renretix.chat.data.manager.ChatDHInitializer
import com.renretix.chat.data.manager.ChatInitializer
import com.renretix.chat.data.manager.channel.ChannelManager
import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.mapper.MapperWrapper
import com.renretix.chat.deeplinks.ChatDeeplinkHandler
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Has the shape of a module declaration block, taking the Module to fill and returning Unit.
 */
internal object ChatModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit {
    // No qualifier and an empty secondaryTypes list mean each binding resolves only by its exact
    // declared class; makeOptions(false, false) is passed for every entry.
    module.rootScope.save(BeanDefinition(module.rootScope, ChatInitializer::class,
        qualifier = null,
        definition = ChatInitializerFactory,
        kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false,
        false)))
    // Kind.Single caches one instance after the first request and reuses it for every later
    // lookup.
    module.rootScope.save(BeanDefinition(module.rootScope, ChatDHInitializer::class,
        qualifier = null,
        definition = ChatDHInitializerFactory,
        kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false,
        false)))
    module.rootScope.save(BeanDefinition(module.rootScope, MapperWrapper::class,
        qualifier = null,
        definition = MapperWrapperFactory,
        kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false,
        false)))
    // Resolved as the ChatManager interface; asking for ChatManagerImpl directly would not match
    // this binding.
    module.rootScope.save(BeanDefinition(module.rootScope, ChatManager::class,
        qualifier = null,
        definition = ChatManagerFactory,
        kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false,
        false)))
    // Kind.Factory: every lookup runs ChannelManagerFactory again and returns a new manager.
    module.rootScope.save(BeanDefinition(module.rootScope, ChannelManager::class,
        qualifier = null,
        definition = ChannelManagerFactory,
        kind = Kind.Factory, secondaryTypes = emptyList(), options =
        module.makeOptions(false, false)))
    module.rootScope.save(BeanDefinition(module.rootScope, ChatController::class,
        qualifier = null,
        definition = ChatControllerFactory,
        kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false,
        false)))
    // Also a factory, so each requester receives its own deeplink handler.
    module.rootScope.save(BeanDefinition(module.rootScope, ChatDeeplinkHandler::class,
        qualifier = null,
        definition = ChatDeeplinkHandlerFactory,
        kind = Kind.Factory, secondaryTypes = emptyList(), options =
        module.makeOptions(false, false)))
  }
}
