/*
 * Maps the JSON "text" field into the inherited title of a new SwimlaneCardTextContent; the
 * extension receiver is not used.
 */
package com.renretix.home_bdui.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.core.backendframework.entities.dtos.Content

class SwimlaneCardTextContentDTO(@SerializedName("text") val text: String?) : Content(){
    override fun Content.asDomainModel(): com.renretix.core.backendframework.entities.domain.Content {
        return SwimlaneCardTextContent().also { content -> content.title = text }
    }
}
