/*
 * Maps swimlane carousel JSON to the shared FreeCarouselContent domain type rather than a type of
 * its own. subtitle goes through the constructor, and title is set on the built object afterwards.
 */
package com.renretix.home_bdui.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.core.backendframework.entities.domain.content.FreeCarouselContent
import com.renretix.core.backendframework.entities.dtos.Content

class SwimlaneCarouselContentDTO(
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("title") val carouselTitle: String?
) : Content() {
    override fun Content.asDomainModel(): com.renretix.core.backendframework.entities.domain.Content {
        return FreeCarouselContent(
            subtitle
        ).also { content -> content.title = carouselTitle }
    }
}
