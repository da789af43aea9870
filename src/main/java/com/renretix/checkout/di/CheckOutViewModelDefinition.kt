/*
 * Builds the checkout view model for Koin by resolving twenty-nine collaborators from the calling
 * scope. They include configuration and feature-flag support, the checkout, shop, location and
 * demand-capacity repositories, payment state and token sources, tracking, the contactless and
 * green widget view models, the cart, the order builder, and the tip and joker helpers. The
 * lookups run left to right in constructor order, and the caller's definition parameters play no
 * part.
 */
package com.renretix.checkout.di

import com.renretix.cart.service.CartManager
import com.renretix.checkout.businesslogic.entities.OrderBuilder
import com.renretix.checkout.businesslogic.handlers.validators.CheckoutValidator
import com.renretix.checkout.businesslogic.tracking.CheckOutTracking
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.checkout.businesslogic.viewmodels.ContactLessWidgetViewModel
import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.services.repositories.CheckoutSupportFwfManager
import com.renretix.checkout.services.repositories.GetCheckoutConfiguration
import com.renretix.checkout.services.repositories.GetMarketingCampaignTracking
import com.renretix.checkout.services.repositories.GetRecentlyOrdered
import com.renretix.checkout.services.repositories.PostTermsAndConditions
import com.renretix.checkout.services.repositories.PutUserForCountry
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.commons.properties.AppProperties
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.servicecore.helpers.IpAddressUtil
import com.renretix.servicecore.internal.localstorage.Preferences

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Like the other definitions in this package, it is a stateless object that implements the
 * two-argument function shape Koin uses for definitions, so it can be registered directly in place
 * of a lambda.
 */
internal object CheckOutViewModelDefinition : Function2<Scope, DefinitionParameters, CheckOutViewModel> {
    /**
     * Each get throws if its type has no definition visible from this scope, so the view model is
     * never created with only some of its collaborators. The two widget view models are ordinary
     * scope lookups here, so whether other consumers share them depends on how those types are
     * defined. Session, PaymentState and CheckoutStateRepository are handed over at construction,
     * so the view model keeps the instances resolved at that moment.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutViewModel = CheckOutViewModel(
        scope.get<GetCheckoutConfiguration>(),
        scope.get<CheckoutSupportFwfManager>(),
        scope.get<CheckoutRepository>(),
        scope.get<DemandCapacityRepository>(),
        scope.get<ShopDataRepository>(),
        scope.get<CheckoutValidator>(),
        scope.get<GetRecentlyOrdered>(),
        scope.get<CheckoutStateRepository>(),
        scope.get<PostTermsAndConditions>(),
        scope.get<LocationDataRepository>(),
        scope.get<CheckOutTracking>(),
        scope.get<PaymentState>(),
        scope.get<GetMarketingCampaignTracking>(),
        scope.get<Preferences>(),
        scope.get<Session>(),
        scope.get<PutUserForCountry>(),
        scope.get<PaymentStateRepository>(),
        scope.get<PaymentDataRepository>(),
        scope.get<AppProperties>(),
        scope.get<OnlinePaymentTokenRepository>(),
        scope.get<PaymentDataProvider>(),
        scope.get<PaymentProviderTokenInfo>(),
        scope.get<ContactLessWidgetViewModel>(),
        scope.get<GreenWidgetViewModel>(),
        scope.get<CartManager>(),
        scope.get<OrderBuilder>(),
        scope.get<IpAddressUtil>(),
        scope.get<TipCheckoutHelper>(),
        scope.get<JokerHelper>(),
    )
}
