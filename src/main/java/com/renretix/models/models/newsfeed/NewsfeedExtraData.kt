package com.renretix.models.models.newsfeed

/**
 * The "data" extra of a news feed card; high cards are shown first.
 */
class NewsfeedExtraData {
    var high: Boolean = false
}
