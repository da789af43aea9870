package com.renretix.payment.businesslogic.managers.paymentproviders.fingerprinting

/**
 * Ingenico's device fingerprinting.
 */
interface IngenicoFingerprinting
