package com.renretix.chat.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

/** The chat's initializers, managers, controller and deep-link handler ([ChatModuleDefinition]). */
val chatModule: Module = module(moduleDeclaration = ChatModuleDefinition)

/** The chat's notification builder ([NotificationModuleDefinition]). */
val notificationModule: Module = module(moduleDeclaration = NotificationModuleDefinition)
