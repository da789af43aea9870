package com.renretix.models.results

import com.google.gson.annotations.SerializedName

/**
 * Whether an order earned a loyalty benefit, and which: the amount, its name and the program's.
 */
data class BenefitsGeneratedResult(
    @SerializedName("generated") val generated: Boolean = false,
    @SerializedName("benefit") val benefit: GeneratedBenefit = GeneratedBenefit(),
) {
    data class GeneratedBenefit(
        @SerializedName("benefit") val benefit: Int = 0,
        @SerializedName("benefitName") val benefitName: String = "",
        @SerializedName("programName") val programName: String = "",
    )
}
