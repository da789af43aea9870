/*
 * Groups one category's banners under its id and name, which Gson reads from the category_id and
 * category_name keys.
 */
package com.renretix.models.models.newsfeed

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

data class NewsFeedItem(var banners: MutableList<NewsFeedBanner> = mutableListOf(),
                        @SerializedName("category_id") var categoryId: String = String.empty(),
                        @SerializedName("category_name") var categoryName: String = String.empty())
