/*
 * Acts as the fallback company-number check, which accepts a document whenever the injected
 * validator's length check passes, with no format check, and reports the same generic billing
 * error messages.
 */
package com.renretix.utils.documentvalidate

import com.renretix.R
import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator

class DocumentValidateDefault(private val companyDocumentValidator: CompanyDocumentValidator) : DocumentValidateStrategyInterface {
    override fun validate(document: String?): Boolean {
        return companyDocumentValidator.validateDocumentLength(document)
    }

    override fun getErrorValidationCompanyNumber(): Int {
        return R.string.billing_companynumber_validate_error
    }
    override fun getErrorValidationCompanyNumberEmpty(): Int {
        return R.string.billing_companynumber_empty_error
    }
}
