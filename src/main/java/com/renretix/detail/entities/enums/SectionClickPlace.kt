package com.renretix.detail.entities.enums

/**
 * Where a section was opened from; its name is sent as the tracking value.
 */
enum class SectionClickPlace {
    VIEW_ALL_CELL,
    VIEW_ALL_LINK,
    VIEW_ALL_SECTIONS_LIST
}
