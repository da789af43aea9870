package com.renretix.checkout.cardform.validator

/**
 * The checkout's card validator as PeyaDI's checkOutModule binds it. The card form validates through
 * paymentui's CardValidator (PaymentUIModule binds that one); nothing reads this one yet.
 */
class CardValidator
