/*
 * Groups the wallet feature's Koin modules, each built by running its definition function inside
 * the module DSL block, and offers them together for loading.
 */
package com.renretix.wallet.delivery.di

import org.koin.dsl.module

object WalletModules {
    val actionsModule = module { actionsModuleDefinition() }
    val trackingModule = module { trackingModuleDefinition() }
    val viewModelsModule = module { viewModelsModuleDefinition() }
    val repositories = module { repositoriesDefinition() }
    val navigation = module { navigationDefinition() }
    val helpers = module { helpersDefinition() }
    /**
     * Private, so it can only be loaded through all.
     */
    private val utils = module { utilsDefinition() }

    /**
     * Holds all seven modules, so loading this list brings in the private utils module as well.
     */
    val all = listOf(repositories, trackingModule, actionsModule, viewModelsModule, navigation, helpers, utils)
}
