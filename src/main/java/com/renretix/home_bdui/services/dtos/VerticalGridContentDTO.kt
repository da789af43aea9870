package com.renretix.home_bdui.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.core.backendframework.entities.dtos.Content

/** The content of the home's grid of verticals: the title over it. */
class VerticalGridContentDTO(@SerializedName("title") val gridTitle: String?) : Content() {
    override fun Content.asDomainModel(): com.renretix.core.backendframework.entities.domain.Content {
        return com.renretix.core.backendframework.entities.domain.Content().also { content -> content.title = gridTitle }
    }
}
