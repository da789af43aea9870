package com.renretix.handlers.fabric

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState

/**
 * The state logged with a screen's lifecycle and a crash (LogsLifecycleObserver, CrashLogHelper),
 * as Gson writes it: the session and the payment state. The checkout and location repositories
 * hold live objects, so they stay out of the JSON.
 */
class FabricData(
    val session: Session,
    @Transient val checkoutStateRepository: CheckoutStateRepository,
    val paymentState: PaymentState,
    @Transient val locationDataRepository: LocationDataRepository
)
