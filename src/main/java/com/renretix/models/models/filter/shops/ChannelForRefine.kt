package com.renretix.models.models.filter.shops

/**
 * A channel as the refine filters show it: a button with the channel's name and icon, enabled when the
 * current search offers it and selected when the user picked it.
 */
data class ChannelForRefine(
    val id: Int,
    val name: String?,
    val keyName: String?,
    val filterIcon: String?,
) {
    var isEnabled: Boolean = true
    var isSelected: Boolean = false
}
