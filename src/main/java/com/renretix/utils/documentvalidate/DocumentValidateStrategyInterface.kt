package com.renretix.utils.documentvalidate

import androidx.annotation.StringRes

/**
 * A country's check of the company number (tax id) on the billing form, and the messages it shows.
 */
interface DocumentValidateStrategyInterface {
    fun validate(document: String?): Boolean

    @StringRes
    fun getErrorValidationCompanyNumber(): Int

    @StringRes
    fun getErrorValidationCompanyNumberEmpty(): Int
}
