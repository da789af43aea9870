/*
 * Turns business type keys into display names through VerticalTextManager and joins them into one
 * phrase. The phrase is either plain comma-separated, or a natural list whose last two names are
 * joined by " y ".
 */
package com.renretix.utils

import com.renretix.models.extensions.empty
import com.renretix.repository.verticaltext.VerticalTextManager
import kotlin.jvm.JvmStatic

object BusinessTypeTextUtils {

    private fun getBusinessTypeName(
        businessTypes: List<String>,
        verticalTextManager: VerticalTextManager
    ): List<String?> {
        val verticalNameList =
            businessTypes.map { type -> verticalTextManager.getVerticalNameByBusinessType(type) }
        // Types whose name is null or empty are dropped, so the result can be shorter than the
        // input.
        return verticalNameList.filter { vertical -> vertical.orEmpty().isNotEmpty() }
    }

    @JvmStatic
    fun getFormattedBusinessTypes(
        businessTypes: List<String>,
        verticalTextManager: VerticalTextManager,
        onlyComa: Boolean = true,
    ): String? {
        val verticals = getBusinessTypeName(businessTypes, verticalTextManager)
        // With names A, B, C and D and onlyComa false, the head "A, B" and the tail "C y D" give
        // "A, B, C y D". With onlyComa true, the result is "A, B, C, D". An empty list gives an
        // empty string.
        return if (verticals.isEmpty()) {
            String.empty()
        } else if (onlyComa) {
            verticals.joinToString(separator = ", ")
        } else if (verticals.size == 1) {
            verticals.single()
        } else if (verticals.size == 2) {
            verticals.joinToString(separator = " y ")
        } else {
            val verticalsTail2Or = verticals.takeLast(2).joinToString(" y ")
            val verticalsHead2Or = verticals.dropLast(2).joinToString(separator = ", ")
            "$verticalsHead2Or, $verticalsTail2Or"
        }
    }
}
