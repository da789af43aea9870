/*
 * Registers the wallet tracking objects as Koin singletons. WalletTracking and HomeTracking both
 * take the Wallet singleton, so they share one repository instance. The other five are built with
 * no dependencies.
 */
package com.renretix.wallet.delivery.di

import com.renretix.wallet.domain.entities.Wallet
import com.renretix.wallet.domain.tracking.ExpirationsTracking
import com.renretix.wallet.domain.tracking.HelpTracking
import com.renretix.wallet.domain.tracking.HomeTracking
import com.renretix.wallet.domain.tracking.OnBoardingTracking
import com.renretix.wallet.domain.tracking.QrTracking
import com.renretix.wallet.domain.tracking.TopUpTracking
import com.renretix.wallet.domain.tracking.WalletTracking
import org.koin.core.module.Module

internal object WalletTrackingModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Wallet is bound in WalletRepositoriesModule, which must be loaded into the same Koin
        // application, or the first lookup fails.
        module.single<WalletTracking> { WalletTracking(get<Wallet>()) }
        module.single<OnBoardingTracking> { OnBoardingTracking() }
        module.single<HelpTracking> { HelpTracking() }
        module.single<ExpirationsTracking> { ExpirationsTracking() }
        module.single<TopUpTracking> { TopUpTracking() }
        module.single<HomeTracking> { HomeTracking(get<Wallet>()) }
        module.single<QrTracking> { QrTracking() }
    }
}
