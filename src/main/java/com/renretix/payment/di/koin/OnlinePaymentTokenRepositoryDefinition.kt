/*
 * Koin definition that satisfies OnlinePaymentTokenRepository with a TokenizeManager assembled
 * from ten scope dependencies: Context, Session, checkout state, location data, AppProperties,
 * PaymentDataRepository, PaymentsApi, AntiFraudManager, DecidirTokenize and RavelinManager.
 */
package com.renretix.payment.di.koin

import android.content.Context
import com.renretix.commons.properties.AppProperties
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.payment.businesslogic.managers.antifraud.AntiFraudManager
import com.renretix.payment.businesslogic.managers.antifraud.RavelinManager
import com.renretix.payment.businesslogic.managers.paymentproviders.TokenizeManager
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenize
import com.renretix.payment.services.apiclient.PaymentsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * It is registered as a single, so all ten arguments are resolved once on first request; the
 * factory-built ones (PaymentsApi, AntiFraudManager, DecidirTokenize, RavelinManager) then stay
 * fixed for the life of this manager instead of being rebuilt.
 */
internal object OnlinePaymentTokenRepositoryDefinition : Function2<Scope, DefinitionParameters, OnlinePaymentTokenRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnlinePaymentTokenRepository = TokenizeManager(
        scope.get<Context>(),
        scope.get<Session>(),
        scope.get<CheckoutStateRepository>(),
        scope.get<LocationDataRepository>(),
        scope.get<AppProperties>(),
        scope.get<PaymentDataRepository>(),
        scope.get<PaymentsApi>(),
        scope.get<AntiFraudManager>(),
        scope.get<DecidirTokenize>(),
        scope.get<RavelinManager>()
    )
}
