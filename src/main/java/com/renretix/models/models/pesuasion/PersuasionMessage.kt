package com.renretix.models.models.pesuasion

import com.renretix.models.fwf.FwfResult

/**
 * The persuasion messages a flag's variation carries: the lowest shop score that gets one, and the
 * text for a shop that stands out in food, speed or service.
 */
class PersuasionMessage(
    val minScore: Double,
    val foodMessage: String,
    val speedMessage: String,
    val serviceMessage: String
) {
    companion object {
        /**
         * The messages of the flag's variation object, or null when it holds none.
         */
        fun getPersuasionMessage(fwfResult: FwfResult): PersuasionMessage? {
            val values = fwfResult.variationObject as? Map<*, *> ?: return null
            return PersuasionMessage(
                minScore = (values["minScore"] as? Number)?.toDouble() ?: (values["minScore"] as? String)?.toDoubleOrNull() ?: 0.0,
                foodMessage = values["foodMessage"] as? String ?: return null,
                speedMessage = values["speedMessage"] as? String ?: return null,
                serviceMessage = values["serviceMessage"] as? String ?: return null
            )
        }
    }
}
