package com.renretix.models.models.shopping.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The menu a shop shows: its id and the layout it is drawn with.
 */
class MenuType : Serializable {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("layout")
    var layout: String? = null
}
