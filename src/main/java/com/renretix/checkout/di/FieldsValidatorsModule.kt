package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.handlers.validators.CheckoutValidator
import org.koin.dsl.module

/**
 * The checks the checkout runs before sending an order; each lookup builds new ones, so their
 * error counts belong to the screen that asked.
 */
internal val fieldsValidatorsModule = module {
    factory(definition = AddressFieldValidatorFactory)
    factory(definition = CashAmountFieldValidatorFactory)
    factory { CheckoutValidator(get(), get(), get(), get()) }
}
