/*
 * Registers one shared PaymentMethodHelper for the wallet, built around the PaymentState taken
 * from the container.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.models.payment.PaymentState
import com.renretix.wallet.delivery.checkout.helpers.PaymentMethodHelper
import org.koin.core.module.Module

internal object WalletHelpersModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Built on first request, not at startup; later requests reuse that same instance.
            single(createdAtStart = false) {
                PaymentMethodHelper(
                    get<PaymentState>()
                )
            }
        }
    }
}
