/*
 * Tallies card form validation errors by kind and renders them as a key:count string for tracking.
 * Missing-field errors arrive as field keys through countEmptyError, while invalid ones come
 * through direct calls. Each call bumps one counter and writes its new value into the errors map,
 * which getErrors serialises and errorCount sums. Counts only grow within an instance, since no
 * method here resets them.
 */
package com.renretix.paymentui.cardform.tracking

import com.renretix.models.extensions.default

internal open class CardFormErrorCounter {

    private var missingNumber = Int.default()
    private var invalidNumber = Int.default()
    private var missingExpirationDate = Int.default()
    private var invalidExpiryDate = Int.default()
    private var missingName = Int.default()
    private var invalidName = Int.default()
    private var missingCvv = Int.default()
    private var invalidCvv = Int.default()
    /**
     * Keyed by the companion constants. A key appears only after its first error, and insertion
     * order is kept, so the output lists kinds in the order they first occurred.
     */
    protected val errors = mutableMapOf<String, Int>()

    /**
     * Field keys other than the four listed are ignored and nothing is counted.
     */
    fun countEmptyError(field: String) {
        with(field) {
            when (this) {
                "card.number.field" -> sumMissingNumber()
                "card.expiration.field" -> sumMissingExpirationDate()
                "holder.name.field" -> sumMissingName()
                "cvv.field" -> sumMissingCvv()
            }
        }
    }

    private fun sumMissingCvv() {
        ++missingCvv
        errors[MISSING_CVV] = missingCvv
    }

    private fun sumMissingExpirationDate() {
        ++missingExpirationDate
        errors[MISSING_EXPIRY_DATE] = missingExpirationDate
    }

    private fun sumMissingName() {
        ++missingName
        errors[MISSING_NAME] = missingName
    }

    private fun sumMissingNumber() {
        ++missingNumber
        errors[MISSING_NUMBER] = missingNumber
    }

    /**
     * Sums all eight counters, so it matches the total of the values in errors; it is open so
     * subclasses can override it.
     */
    internal open val errorCount: Int
        get() = missingNumber + invalidNumber + missingExpirationDate + invalidExpiryDate + missingName + invalidName + missingCvv + invalidCvv

    /**
     * Example: two missing numbers then one invalid CVV give "missing_number:2,invalid_cvv:1";
     * with nothing recorded the result is "(not set)".
     */
    internal fun getErrors(): String {
        return if (errors.isNotEmpty()) {
            errors.map {kv -> kv.key + ":" + kv.value }.joinToString(",")
        } else {
            "(not set)"
        }
    }

    internal fun sumInvalidCvv() {
        ++invalidCvv
        errors[INVALID_CVV] = invalidCvv
    }

    internal fun sumInvalidExpiryDate() {
        ++invalidExpiryDate
        errors[INVALID_EXPIRY_DATE] = invalidExpiryDate
    }

    internal fun sumInvalidName() {
        ++invalidName
        errors[INVALID_NAME] = invalidName
    }

    internal fun sumInvalidNumber() {
        ++invalidNumber
        errors[INVALID_NUMBER] = invalidNumber
    }

    /**
     * These getSingle methods return fixed strings for one occurrence, in the same key:count
     * format, and never read the counters.
     */
    internal fun getSingleInvalidCvv(): String {
        return "invalid_cvv:1"
    }

    internal fun getSingleInvalidExpiryDate(): String {
        return "invalid_expiry_date:1"
    }

    internal fun getSingleInvalidName(): String {
        return "invalid_name:1"
    }

    internal fun getSingleInvalidNumber(): String {
        return "invalid_number:1"
    }

    internal fun getSinglenMissingCvv(): String {
        return "missing_cvv:1"
    }

    internal fun getSingleMissingNumber(): String {
        return "missing_number:1"
    }

    internal fun getSingleMissingName(): String {
        return "missing_name:1"
    }

    internal fun getSingleInvalidType(): String {
        return "invalid_type:1"
    }

    companion object {
        const val MISSING_CVV = "missing_cvv"
        const val MISSING_EXPIRY_DATE = "missing_expiry_date"
        const val MISSING_NAME = "missing_name"
        const val MISSING_NUMBER = "missing_number"
        const val INVALID_CVV = "invalid_cvv"
        const val INVALID_EXPIRY_DATE = "invalid_expiry_date"
        const val INVALID_NAME = "invalid_name"
        const val INVALID_NUMBER = "invalid_number"
        const val INVALID_TYPE = "invalid_type"
    }
}
