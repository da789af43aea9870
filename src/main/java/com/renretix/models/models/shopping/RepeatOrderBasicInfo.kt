package com.renretix.models.models.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A past order the user can repeat from the home: its id and the shop it was placed at.
 */
class RepeatOrderBasicInfo(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("restaurant")
    val resto: Shop = Shop()
) : Serializable
