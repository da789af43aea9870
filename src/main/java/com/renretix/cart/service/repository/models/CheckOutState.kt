package com.renretix.cart.service.repository.models

import com.renretix.repository.CheckoutStateRepositoryImpl

/**
 * The checkout's state kept in memory for the life of the app: one object that every reader of
 * the checkout state shares.
 */
class CheckOutState : CheckoutStateRepositoryImpl()
