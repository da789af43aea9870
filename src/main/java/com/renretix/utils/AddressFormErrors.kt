/*
 * Tallies address form errors per field type, plus a running total. Each setError call with
 * hasError true adds one to the matching counter and one to the total. Field types with no
 * matching counter raise only the total.
 */
package com.renretix.utils

import com.renretix.addresses.create.fileds.Fields
import com.renretix.addresses.create.fileds.FormField

class AddressFormErrors {
    var errorsQuantityArea: Int = 0
    var errorsQuantityNumber: Int = 0
    var errorsQuantityReferenceDetails: Int = 0
    var errorsQuantityReferencePoint: Int = 0
    var errorsQuantityStreet: Int = 0
    var errorsQuantityTUnparselableAddress: Int = 0
    var errorsQuantityTelephone: Int = 0
    var errorsQuantityTotal: Int = 0
        /**
         * Only code in the same module can assign the total directly, but addErrorsQuantityTotal
         * raises it from anywhere.
         */
        internal set

    fun setError(field: FormField, hasError: Boolean) {
        if (hasError) {
            when (field.fieldsType) {
                Fields.STREET -> errorsQuantityStreet++
                Fields.NUMBER -> errorsQuantityNumber++
                Fields.CORNER -> errorsQuantityReferencePoint++
                Fields.NEIGHBORHOOD -> errorsQuantityArea++
                Fields.NOTES -> errorsQuantityReferenceDetails++
                Fields.PHONE -> errorsQuantityTelephone++
                else -> Unit
            }
            addErrorsQuantityTotal()
        }
    }

    fun addErrorsQuantityTotal() {
        errorsQuantityTotal++
    }

    /**
     * This counter is kept apart from the others and does not add to the total.
     */
    fun unparselableAddressIncrease() {
        errorsQuantityTUnparselableAddress++
    }
}
