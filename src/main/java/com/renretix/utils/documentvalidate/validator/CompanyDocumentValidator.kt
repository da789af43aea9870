package com.renretix.utils.documentvalidate.validator

/**
 * The generic company number checks: its length, and its form (digits, optionally a hyphen before a single
 * check digit).
 */
class CompanyDocumentValidator {

    fun validateDocumentLength(document: String?): Boolean =
        document != null && document.trim().length in MIN_LENGTH..MAX_LENGTH

    fun validateDocumentFormat(document: String?): Boolean =
        document != null && FORMAT.matches(document.trim())

    companion object {
        private const val MIN_LENGTH = 6
        private const val MAX_LENGTH = 15
        private val FORMAT = Regex("^[0-9]+(-[0-9])?$")
    }
}
