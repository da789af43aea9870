package com.renretix.prescription

import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Tells whether a product of the cart asks for a prescription photo (its prescription behaviour is set and not "NO").
 */
class PrescriptionValidationHelper {
    companion object {
        @JvmStatic
        fun requirePrescriptionCheck(menuProduct: MenuProduct): Boolean =
            menuProduct.prescriptionBehaviour.let { !it.isNullOrEmpty() && !it.equals(NO_PRESCRIPTION, ignoreCase = true) }

        private const val NO_PRESCRIPTION = "NO"
    }
}
