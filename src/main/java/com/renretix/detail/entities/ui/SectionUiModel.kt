package com.renretix.detail.entities.ui

/**
 * A section row that expands (collapse cell).
 */
class SectionUiModel(
    id: Long,
    name: String
) : BaseSectionUiModel(id, name)
