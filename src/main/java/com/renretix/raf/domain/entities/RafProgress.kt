/*
 * Holds integer progress counts read by Gson from snake_case keys; nothing here checks that
 * acquired friends stay within the maximum.
 */
package com.renretix.raf.domain.entities

import com.google.gson.annotations.SerializedName

data class RafProgress (
    @SerializedName("reserves_amount")
    val reservesAmount: Int,
    @SerializedName("acquired_friends")
    val acquiredFriends: Int,
    @SerializedName("max_friends_to_acquire")
    val maxFriendsToAcquire: Int
)
