/*
 * Maps each home-screen component's wire name to the content class used to parse its payload,
 * through the shared ComponentType contract. The backend framework can then look up a home type by
 * name and learn how to decode its content.
 */
package com.renretix.home_bdui.businesslogic.entities

import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.entities.dtos.Content
import com.renretix.core.backendframework.entities.dtos.content.ImageContentDTO
import com.renretix.home_bdui.services.dtos.RatingContentDTO
import com.renretix.home_bdui.services.dtos.SearchBarContentDTO
import com.renretix.home_bdui.services.dtos.SwimlaneCardContentDTO
import com.renretix.home_bdui.services.dtos.SwimlaneCardTextContentDTO
import com.renretix.home_bdui.services.dtos.SwimlaneCarouselContentDTO
import com.renretix.home_bdui.services.dtos.VerticalGridContentDTO
import kotlin.reflect.KClass

internal enum class HomeComponentsType(
    override val nameType: String,
    override val contentClazz: KClass<out Content>? = null
) : ComponentType {

    VERTICALS_GRID("grid", VerticalGridContentDTO::class),
    /**
     * Reuses the framework's shared image content class rather than a home-specific one.
     */
    VERTICAL_ITEM("image_button", ImageContentDTO::class),
    SWIMLANE_CAROUSEL("swimlane", SwimlaneCarouselContentDTO::class),
    SWIMLANE_CARD("landscape_card", SwimlaneCardContentDTO::class),
    RATING_ITEM("rating", RatingContentDTO::class),
    SWIMLANE_CARD_TEXT_HORIZONTAL_STACK("subtitle", SwimlaneCardTextContentDTO::class),
    SEARCH_BAR("search_bar", SearchBarContentDTO::class),
    /**
     * Declares no content class, so contentClazz keeps its null default for this type.
     */
    TRADE_COMPONENT_TYPE("trade_component");

    /** The wire name, as the deep-link feed names its item types. */
    val type: String
        get() = nameType
}
