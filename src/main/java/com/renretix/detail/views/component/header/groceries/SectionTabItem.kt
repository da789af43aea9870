/*
 * Holds a section's numeric id and its display name as a plain value.
 */
package com.renretix.detail.views.component.header.groceries

data class SectionTabItem(
    val id: Long,
    val name: String
)
