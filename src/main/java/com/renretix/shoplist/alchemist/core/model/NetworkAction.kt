package com.renretix.shoplist.alchemist.core.model

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.alchemist.core.component.data.Action

/** An action as the server sends it in a component's "actions". */
data class NetworkAction(
    @SerializedName("identifier")
    private val _identifier: TypeOfAction? = null,
    @SerializedName("target_url")
    private val _targetUrl: String? = null
) : Action {
    override val identifier: TypeOfAction
        get() = _identifier ?: TypeOfAction.NONE

    override val targetUrl: String
        get() = _targetUrl.orEmpty()
}
