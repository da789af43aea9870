package com.renretix.payment.extensions

/**
 * Maps the payment services' answers to the app's payment models.
 */
class PaymentMapper
