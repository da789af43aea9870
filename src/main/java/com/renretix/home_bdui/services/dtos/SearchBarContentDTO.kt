/*
 * Maps the JSON "hint" field into a SearchBarContent domain object; the extension receiver is not
 * used.
 */
package com.renretix.home_bdui.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.core.backendframework.entities.dtos.Content

class SearchBarContentDTO(@SerializedName("hint") val hint: String?) : Content() {
    override fun Content.asDomainModel(): com.renretix.core.backendframework.entities.domain.Content {
        return SearchBarContent(hint)
    }
}
