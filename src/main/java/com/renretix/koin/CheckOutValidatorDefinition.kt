/*
 * Assembles the CheckOutValidator for Koin by resolving nine checkout validators from the current
 * scope and handing them all to CheckOutValidatorImpl. The nine cover address, delivery type and
 * phone, document, enough cash, payment method, phone, delivery time, mandatory payment amount and
 * CVV. The result is returned through the CheckOutValidator interface rather than the
 * implementation type.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.validator.AddressValidator
import com.renretix.presenters.checkout.validator.CVVValidator
import com.renretix.presenters.checkout.validator.CheckOutValidator
import com.renretix.presenters.checkout.validator.CheckOutValidatorImpl
import com.renretix.presenters.checkout.validator.DeliveryTimeValidator
import com.renretix.presenters.checkout.validator.DeliveryTypeAndPhoneValidator
import com.renretix.presenters.checkout.validator.DocumentValidator
import com.renretix.presenters.checkout.validator.EnoughCashValidator
import com.renretix.presenters.checkout.validator.MandatoryPaymentAmountValidator
import com.renretix.presenters.checkout.validator.PaymentMethodValidator
import com.renretix.presenters.checkout.validator.PhoneValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.checkOutValidator(
    parameters: DefinitionParameters
): CheckOutValidator {
    // The arguments are positional, so their order must match the CheckOutValidatorImpl
    // constructor. Each validator type needs its own Koin definition, or resolution fails here.
    return CheckOutValidatorImpl(
        get<AddressValidator>(),
        get<DeliveryTypeAndPhoneValidator>(),
        get<DocumentValidator>(),
        get<EnoughCashValidator>(),
        get<PaymentMethodValidator>(),
        get<PhoneValidator>(),
        get<DeliveryTimeValidator>(),
        get<MandatoryPaymentAmountValidator>(),
        get<CVVValidator>(),
    )
}
