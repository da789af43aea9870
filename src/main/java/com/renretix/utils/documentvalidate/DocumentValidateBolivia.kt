/*
 * Validates the trimmed company number against a digits-only NIT pattern, where null fails, and
 * supplies the billing form's two error messages.
 */
package com.renretix.utils.documentvalidate

import com.renretix.R

/**
 * Bolivia's NIT: 7 to 12 digits.
 */
class DocumentValidateBolivia : DocumentValidateStrategyInterface {

    /**
     * Trimming comes first: " 1234567 " passes, while "123-4567" or an empty string fails.
     */
    override fun validate(document: String?): Boolean =
        document != null && NIT.matches(document.trim())

    override fun getErrorValidationCompanyNumber(): Int = R.string.billing_companynumber_validate_error_bo

    override fun getErrorValidationCompanyNumberEmpty(): Int = R.string.billing_companynumber_empty_error_bo

    companion object {
        private val NIT = Regex("^[0-9]{7,12}$")
    }
}
