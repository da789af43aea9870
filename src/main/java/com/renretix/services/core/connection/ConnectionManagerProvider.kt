/*
 * Every property read builds a new manager around new ConnectionManagerImpl instances, so nothing
 * is cached between reads. All of them share the single Retrofit builder and error handler given
 * to the constructor. The type arguments of each impl are inferred from the parameter type of the
 * manager's constructor.
 */
package com.renretix.services.core.connection

import com.renretix.presenters.terms.api.TermsAndConditionsConnectionManager
import com.renretix.services.citymanager.CitiesConnectionManager
import com.renretix.services.ontimeorfree.OntimeOrFreeConnectionManager
import com.renretix.services.pizzapizzamanager.MenuPPConnectionManager
import com.renretix.services.orderstatus.confirmation.OrderStatusConfirmationConnectionManager
import com.renretix.services.orderstatus.confirmation.OrderStatusSendPollConnectionManager
import com.renretix.services.pizzapizzamanager.PromotionsPPConnectionManager
import com.renretix.services.restaurantmanager.restaurantfilter.RestaurantFilterConnectionManager
import com.renretix.services.usermanager.AddressesConnectionManager
import com.renretix.services.tracking.TrackingConnectionManager
import com.renretix.services.usermanager.update.UpdateUserConnectionManager
import com.renretix.services.usernotificationconfiguration.UserNotificationConfigurationConnectionManager
import com.renretix.services.vouchers.VoucherConnectionManager
import com.renretix.prescription.PrescriptionDataManager
import com.renretix.shopdetail.api.ReviewsConnectionManager
import com.renretix.shopdetail.api.ShopMenuConnectionManager
import com.renretix.shoplist.services.ShopListConnectionManager
import retrofit2.Retrofit

/**
 * Hands the legacy screens their service's connection manager, each on the shared Retrofit builder
 * and error handler.
 */
class ConnectionManagerProvider(
    private val retrofit: Retrofit.Builder,
    private val errorHandler: ConnectionErrorHandler
) {
    /**
     * Holds nothing beyond the shared builder and handler, so building one per request costs no
     * extra setup.
     */
    private fun <T, I> connectionManager(): ConnectionManager<T, I> = ConnectionManagerImpl(retrofit, errorHandler)

    /** A client of a legacy Retrofit interface, for the callers that subscribe to its calls themselves. */
    fun <S> createService(service: Class<S>): S = connectionManager<Any, S>().createRequest(service)

    /**
     * A new TrackingConnectionManager on each read, which a caller can keep for as long as it
     * needs.
     */
    val trackingConnectionManager: TrackingConnectionManager
        get() = TrackingConnectionManager(connectionManager())

    val voucherConnectionManager: VoucherConnectionManager
        get() = VoucherConnectionManager(connectionManager())

    /**
     * The inferred type here is ConnectionManager<GetCitiesResult, CitiesInterface>, matching the
     * CitiesConnectionManager constructor.
     */
    val citiesConnectionManager: CitiesConnectionManager
        get() = CitiesConnectionManager(connectionManager())

    val updateUserConnectionManager: UpdateUserConnectionManager
        get() = UpdateUserConnectionManager(connectionManager())

    val userNotificationManager: UserNotificationConfigurationConnectionManager
        get() = UserNotificationConfigurationConnectionManager(connectionManager())

    val ontimeOrFreeManager: OntimeOrFreeConnectionManager
        get() = OntimeOrFreeConnectionManager(connectionManager())

    val promotionsPPConnectionManager: PromotionsPPConnectionManager
        get() = PromotionsPPConnectionManager(connectionManager())

    val menuPPConnectionManager: MenuPPConnectionManager
        get() = MenuPPConnectionManager(connectionManager())

    /**
     * This manager takes two separate impls, each with its own type arguments inferred from its
     * constructor.
     */
    val menuSectionsConnectionManager: ShopMenuConnectionManager
        get() = ShopMenuConnectionManager(connectionManager(), connectionManager())

    val reviewsConnectionManager: ReviewsConnectionManager
        get() = ReviewsConnectionManager(connectionManager())

    /**
     * Built the same way as the connection managers, through one inferred impl.
     */
    val prescriptionDataManager: PrescriptionDataManager
        get() = PrescriptionDataManager(connectionManager())

    val addressesConnectionManager: AddressesConnectionManager
        get() = AddressesConnectionManager(connectionManager())

    /**
     * The order-status confirmation and poll managers each get their own impl, even though both
     * share the builder.
     */
    val confirmationManager: OrderStatusConfirmationConnectionManager
        get() = OrderStatusConfirmationConnectionManager(connectionManager())

    val sendPollConnectionManager: OrderStatusSendPollConnectionManager
        get() = OrderStatusSendPollConnectionManager(connectionManager())

    val termsAndConditionsConnectionManager: TermsAndConditionsConnectionManager
        get() = TermsAndConditionsConnectionManager(connectionManager())

    val restaurantFilterConnectionManager: RestaurantFilterConnectionManager
        get() = RestaurantFilterConnectionManager(connectionManager())

    /**
     * Like every getter above, it returns a new instance on each read.
     */
    val shopListConnectionManager: ShopListConnectionManager
        get() = ShopListConnectionManager(connectionManager())
}
