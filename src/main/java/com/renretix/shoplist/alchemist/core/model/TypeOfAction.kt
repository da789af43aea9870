package com.renretix.shoplist.alchemist.core.model

import com.google.gson.annotations.SerializedName

/**
 * The kinds of action a component can carry, by their wire names; an action of a kind this app
 * does not know is NONE.
 */
enum class TypeOfAction {
    @SerializedName("navigate")
    NAVIGATE,

    @SerializedName("modal")
    MODAL,

    @SerializedName("retry")
    RETRY,

    NONE
}
