/*
 * Pairs an optional NewsfeedCard and NewsfeedDataTracking with a title flag and name, all
 * defaulted so no arguments are needed.
 */
package com.renretix.models.models.newsfeed

import com.renretix.models.tracking.NewsfeedDataTracking

data class NewsFeedItemWrapper(
        var item: NewsfeedCard? = null,
        var isTitle: Boolean = false,
        var titleName: String = "",
        var dataTracking: NewsfeedDataTracking? = null
)
