/*
 * Maps the JSON for a swimlane card to SwimlaneCardContent. tag_text, main_image and avatar fill
 * the constructor, horizontal_stack is passed through unchanged, and title is set on the result
 * afterwards.
 */
package com.renretix.home_bdui.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.core.backendframework.entities.dtos.Content
import com.renretix.core.backendframework.entities.dtos.NetworkComponent

class SwimlaneCardContentDTO(
    @SerializedName("tag_text") val tag: String?,
    @SerializedName("main_image") val mainImage: String?,
    @SerializedName("avatar") val avatarImage: String?,
    @SerializedName("title") val cardTitle: String?,
    @SerializedName("horizontal_stack") val horizontalStack: List<NetworkComponent> = emptyList()
): Content() {
    override fun Content.asDomainModel(): com.renretix.core.backendframework.entities.domain.Content {
        // Title is not a constructor parameter of SwimlaneCardContent, so it is assigned through
        // also after construction.
        return SwimlaneCardContent(tag, mainImage, avatarImage, horizontalStack).also { content -> content.title = cardTitle }
    }
}
