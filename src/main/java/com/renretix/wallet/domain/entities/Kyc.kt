package com.renretix.wallet.domain.entities

/** An occupation the user may declare in the know-your-customer form. */
data class Occupation(val id: String, val name: String)

/** The know-your-customer form of the country: the fields the user has to fill in. */
data class KycForm(val fields: List<KycField> = emptyList())

data class KycField(val id: String, val label: String?, val required: Boolean = false)

/** Whether the user's identity is already known (validated) and what is still asked of them. */
data class KycCompliance(val compliant: Boolean, val status: String? = null)

/** The tax id the service suggests for the user's name and document. */
data class KycTaxIdSuggestion(val taxId: String?)

/** Whether a tax id is valid for the country, and why not. */
data class KycTaxIdValidation(val valid: Boolean, val reason: String? = null)

/** The user's answers to the form, sent once the form is complete. */
data class KycComplianceProfile(val values: Map<String, String>, val occupationId: String?)
