package com.renretix.models.results

import com.google.gson.annotations.SerializedName

/**
 * The terms and conditions page of a loyalty program.
 */
data class ProgramTermsResult(@SerializedName("termsCondition") val termsCondition: String? = null)
