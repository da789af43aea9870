/*
 * Turns an autocomplete prediction into title and subtitle text. When no title is given, the
 * description is split at its first comma: the part before it becomes the title and the rest
 * becomes the subtitle. When a title is given, the whole description becomes the subtitle.
 */
package com.renretix.location_flows.view.uimodels.autocomplete

import com.renretix.location_flows.businesslogic.entities.PredictionOrigin
import com.renretix.models.extensions.empty

data class PredictionUiModel(
    var title: String? = null,
    val description: String,
    val predictionId: String,
    val origin: PredictionOrigin = PredictionOrigin.FROM_AUTOCOMPLETE_SERVICES,
) {
    /**
     * For example, "Main St, Springfield, IL" gives ["Main St", " Springfield, IL"], while text
     * with no comma gives one element.
     */
    private val splitDescriptions: List<String> = description.split(",", limit = 2, ignoreCase = true)

    private val subtitleFromSplitDescription: String
        get() = if (splitDescriptions.size > 1) splitDescriptions[1].trim() else String.empty()

    private val hasTitle: Boolean
        get() = !title.isNullOrEmpty()

    fun hasSubtitle() =
        hasTitle || splitDescriptions.size > 1

    fun getSubtitle(): String =
        if (hasTitle) description else subtitleFromSplitDescription

    /**
     * Index 0 always exists, because `split` returns at least one element.
     */
    fun getTitleValue(): String =
        if (hasTitle) title.orEmpty().trim() else splitDescriptions[0].trim()
}
