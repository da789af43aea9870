/*
 * Orders newsfeed cards by parsing each card's "data" extra into NewsfeedExtraData with Gson, once
 * per card on every comparison.
 */
package com.renretix.models.models.newsfeed

import com.google.gson.Gson

import java.util.Comparator

// Puts cards whose extra "data" is flagged as high before the others.
internal object NewsfeedHighSortComparator : Comparator<NewsfeedCard> {
    override fun compare(newsfeedCard1: NewsfeedCard, newsfeedCard2: NewsfeedCard): Int {
        val gson = Gson()
        val rootObject1 = gson.fromJson(newsfeedCard1.card.extras["data"] as String, NewsfeedExtraData::class.java)
        val rootObject2 = gson.fromJson(newsfeedCard2.card.extras["data"] as String, NewsfeedExtraData::class.java)
        // Equal flags return 0 and leave the order to the sort. A missing or non-string "data"
        // extra makes the cast above throw.
        return if (rootObject1.high == rootObject2.high) 0 else if (rootObject1.high) -1 else 1
    }
}
