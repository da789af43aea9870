package com.renretix.cart.service.repository

import com.renretix.cart.service.repository.models.CheckOutState
import com.renretix.models.checkout.CheckoutStateRepository

/** The checkout state repository, reading and writing the shared [CheckOutState]. */
class CheckoutStateRepositoryImpl(state: CheckOutState) : CheckoutStateRepository by state
