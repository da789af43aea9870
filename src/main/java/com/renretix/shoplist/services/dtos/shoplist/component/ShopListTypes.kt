/*
 * Lists the shop-list component kinds, each pairing a wire name with the classes used to build its
 * component, content and style.
 */
package com.renretix.shoplist.services.dtos.shoplist.component

import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.component.data.NetworkText
import com.renretix.shoplist.alchemist.core.component.data.Style
import com.renretix.shoplist.alchemist.core.model.AlchemistComponent
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.view.component.empty.Message
import com.renretix.shoplist.view.component.search.Search
import kotlin.reflect.KClass

/**
 * componentClazz defaults to AlchemistComponent, and contentClazz and styleClazz default to null.
 */
enum class ShopListTypes(
    override val nameType: String,
    override val componentClazz: KClass<out NetworkComponent> = AlchemistComponent::class,
    override val contentClazz: KClass<out Content>? = null,
    override val styleClazz: KClass<out Style>? = null
) : ComponentType {
    EMPTY(nameType = "empty", contentClazz = Message::class),
    /**
     * ERROR shares the nameType "empty" and Message content with EMPTY, so only the enum constant
     * tells them apart.
     */
    ERROR(nameType = "empty", contentClazz = Message::class),
    /**
     * PAGING, PICKUP and LIST set no content class, so their contentClazz stays null.
     */
    PAGING(nameType = "paging"),
    PICKUP(nameType = "pickup"),
    SEARCH_BAR(nameType = "search_bar", contentClazz = Search::class),
    TAG_WARNING(nameType = "tag_warning", contentClazz = NetworkText::class),
    TAG_DANGER(nameType = "tag_danger", contentClazz = NetworkText::class),
    LIST(nameType = "list")
}
