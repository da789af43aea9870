/*
 * Separate module-filling function that adds one binding for the notification builder to the
 * module's root scope.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.businesslogic.notifactions.SendBirdNotificationBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

internal object NotificationModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit {
    // As a factory, each request builds a new SendBirdNotificationBuilder, resolving its Context
    // and AppProperties again through SendBirdNotificationBuilderFactory.
    module.rootScope.save(BeanDefinition(module.rootScope, SendBirdNotificationBuilder::class,
        qualifier = null,
        definition = SendBirdNotificationBuilderFactory,
        kind = Kind.Factory, secondaryTypes = emptyList(), options =
        module.makeOptions(false, false)))
  }
}
