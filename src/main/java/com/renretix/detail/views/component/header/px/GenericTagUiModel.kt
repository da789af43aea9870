package com.renretix.detail.views.component.header.px

import com.renretix.models.extensions.empty

/**
 * @property text The label of this tag.
 **/
data class GenericTagUiModel(
    val text: String = String.empty()
)
