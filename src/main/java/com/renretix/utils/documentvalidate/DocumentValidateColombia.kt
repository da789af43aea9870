/*
 * Applies the Colombian company-number check, which accepts a document only when it passes both
 * the length check and the format check of the injected validator, and reports the generic billing
 * error messages.
 */
package com.renretix.utils.documentvalidate

import com.renretix.R
import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator

class DocumentValidateColombia(private val companyDocumentValidator: CompanyDocumentValidator) : DocumentValidateStrategyInterface {
    override fun validate(document: String?): Boolean {
        // Because && short-circuits, the format check runs only after the length check passes.
        return companyDocumentValidator.validateDocumentLength(document) &&
            companyDocumentValidator.validateDocumentFormat(document)
    }

    override fun getErrorValidationCompanyNumber(): Int {
        return R.string.billing_companynumber_validate_error
    }
    override fun getErrorValidationCompanyNumberEmpty(): Int {
        return R.string.billing_companynumber_empty_error
    }
}
