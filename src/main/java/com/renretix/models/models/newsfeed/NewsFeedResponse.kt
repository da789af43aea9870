/*
 * Wraps the list of news feed items read from the JSON "data" key, empty by default.
 */
package com.renretix.models.models.newsfeed

import com.google.gson.annotations.SerializedName

data class NewsFeedResponse(
    @SerializedName("data")
    var newsFeedItems: MutableList<NewsFeedItem> = mutableListOf()
)
