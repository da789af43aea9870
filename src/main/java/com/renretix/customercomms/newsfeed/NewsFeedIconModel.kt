package com.renretix.customercomms.newsfeed

/**
 * What the launcher's news feed entry shows: whether the news feed is on ([isEnabled]), whether it
 * is new to the user ([new], unless the user has seen it already: [hasOldNews]), whether the area's
 * promotions are asked for to mark the entry ([feedMessagesEnabled], for [areaId]), and whether it
 * takes the new icon ([feedIconState]).
 */
data class NewsFeedIconModel(
    val new: Boolean,
    val isEnabled: Boolean,
    val areaId: Long,
    val feedMessagesEnabled: Boolean,
    val feedIconState: Boolean,
    val hasOldNews: Boolean
)
