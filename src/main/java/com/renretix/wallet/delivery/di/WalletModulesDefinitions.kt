/*
 * Extension functions that apply each wallet definition object to the receiving Koin module.
 */
package com.renretix.wallet.delivery.di

import org.koin.core.module.Module

/*
 * The wallet's Koin module declarations that WalletModules builds, each applying its definitions.
 */

internal fun Module.actionsModuleDefinition() = WalletActionsModule(this)

internal fun Module.trackingModuleDefinition() = WalletTrackingModule(this)

/**
 * WalletViewModelsModule and WalletUtilsModule are first called with no arguments, and what that
 * call returns is applied to the module.
 */
internal fun Module.viewModelsModuleDefinition() = WalletViewModelsModule()(this)

internal fun Module.repositoriesDefinition() = WalletRepositoriesModule(this)

internal fun Module.navigationDefinition() = WalletNavigationModule(this)

internal fun Module.helpersDefinition() = WalletHelpersModule(this)

internal fun Module.utilsDefinition() = WalletUtilsModule()(this)
