/*
 * Maps the JSON "value" field to RatingContent. Content imported here is the domain type, while
 * the parent is written out in full as the DTO Content.
 */
package com.renretix.home_bdui.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.core.backendframework.entities.domain.Content

class RatingContentDTO(@SerializedName("value") val value: Float?) : com.renretix.core.backendframework.entities.dtos.Content() {
    /**
     * The receiver is ignored; the DTO's own value is copied into the result.
     */
    override fun com.renretix.core.backendframework.entities.dtos.Content.asDomainModel(): Content {
        return RatingContent(value)
    }
}
