package com.renretix.checkout.cardform.tracking

/**
 * The checkout card form's error counter: the payment card form's counts, and the invalid
 * documents (RUT) that only the checkout form asks for.
 */
internal class CardFormErrorCounter : com.renretix.paymentui.cardform.tracking.CardFormErrorCounter() {

    private var invalidRut = 0

    override val errorCount: Int
        get() = super.errorCount + invalidRut

    internal fun sumInvalidRut() {
        errors[INVALID_RUT] = ++invalidRut
    }

    companion object {
        const val INVALID_RUT = "invalid_rut"
    }
}
