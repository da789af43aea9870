/*
 * Lists the built-in component types, pairing each wire name with an optional content class. Only
 * IMAGE_CARD names one.
 */
package com.renretix.core.backendframework.ui.manager

import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.entities.dtos.Content
import com.renretix.core.backendframework.entities.dtos.content.ImageContentDTO
import kotlin.reflect.KClass

internal enum class SharedType(
    override val nameType: String,
    override val contentClazz: KClass<out Content>? = null
) : ComponentType {
    /**
     * Declaration order sets the registry ids through values(), so inserting or reordering entries
     * shifts every later id.
     */
    CAROUSEL(nameType = "carousel"),
    DIVIDER(nameType = "divider_component"),
    SECTION_TITLE(nameType = "section_component"),
    TAG(nameType = "tag_component"),
    IMAGE_CARD(nameType = "image_link", contentClazz = ImageContentDTO::class)
}
