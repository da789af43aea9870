/*
 * Koin factory that binds the WalletWidgetInteractor contract to WalletWidgetInteractorImpl,
 * handing it the PaymentMethodWidget resolved from the scope; the parameters are ignored.
 */
package com.renretix.koin

import com.renretix.paymentmethods.WalletWidgetInteractor
import com.renretix.paymentmethods.WalletWidgetInteractorImpl
import com.renretix.wallet.delivery.checkout.PaymentMethodWidget
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletWidgetInteractorDefinition : Function2<Scope, DefinitionParameters, WalletWidgetInteractor> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): WalletWidgetInteractor {
        // Callers typed to the interface receive this implementation, and the widget lookup uses
        // no qualifier.
        return WalletWidgetInteractorImpl(
            scope.get(PaymentMethodWidget::class, null, null))
    }
}
