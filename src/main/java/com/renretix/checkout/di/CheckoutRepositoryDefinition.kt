/*
 * Builds CheckoutRepositoryImpl by resolving eleven collaborators from the Koin container,
 * including cart, location, shop, payment and checkout state repositories plus the order and
 * delivery time helpers.
 */
package com.renretix.checkout.di

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.services.repositories.CheckoutRepositoryImpl
import com.renretix.checkout.services.repositories.CheckoutSupportFwfManager
import com.renretix.checkout.services.repositories.OrderTimesDataSource
import com.renretix.checkout.view.extensions.CheckoutContextWrapper
import com.renretix.models.cart.CartRepository
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.servicecore.repositories.VerticalTextRepository
import org.koin.core.definition.Definition

/**
 * Arguments are passed by position, so their order must match the CheckoutRepositoryImpl
 * constructor; each get call fails at resolution time if its type has no binding in the loaded
 * modules, and whether the repository is shared depends on how a module registers this definition.
 */
internal val CheckoutRepositoryDefinition: Definition<CheckoutRepository> = {
    CheckoutRepositoryImpl(
        get<CartRepository>(),
        get<LocationDataRepository>(),
        get<ShopDataRepository>(),
        get<PaymentStateRepository>(),
        get<CheckoutContextWrapper>(),
        get<CheckoutStateRepository>(),
        get<CheckoutSupportFwfManager>(),
        get<VerticalTextRepository>(),
        get<OrderTimesDataSource>(),
        get<CartManager>(),
        get<DeliveryTimeHelper>()
    )
}
