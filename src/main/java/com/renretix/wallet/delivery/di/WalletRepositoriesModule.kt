/*
 * Binds the Wallet type to a WalletRepository and registers a WalletConfiguration, each as a Koin
 * singleton.
 */
package com.renretix.wallet.delivery.di

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.Wallet
import com.renretix.wallet.infrastructure.WalletConfiguration
import com.renretix.wallet.infrastructure.repositories.WalletRepository
import org.koin.core.module.Module

internal object WalletRepositoriesModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The ApiClient is resolved only at the first Wallet lookup, so its definition must be
        // loaded by then.
        module.single<Wallet> { WalletRepository(get<ApiClient>()) }
        module.single<WalletConfiguration> { WalletConfiguration() }
    }
}
