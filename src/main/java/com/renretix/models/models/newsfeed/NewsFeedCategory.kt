package com.renretix.models.models.newsfeed

import com.renretix.models.extensions.empty

/**
 * The category a news feed banner belongs to.
 */
data class NewsFeedCategory(
    var id: String = String.empty(),
    var name: String = String.empty()
)
