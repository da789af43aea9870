/*
 * Lists the framework's built-in component types. ComponentTypeManager matches a component's
 * componentType against each entry's nameType, and the entry's contentClazz gives the class its
 * content is read into. All four entries keep the default AlchemistComponent as their component
 * class and have no style class.
 */
package com.renretix.shoplist.alchemist.ui

import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.component.data.NetworkText
import com.renretix.shoplist.alchemist.core.component.data.Style
import com.renretix.shoplist.alchemist.core.model.AlchemistComponent
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.alchemist.ui.component.button.ImageButtonContent
import com.renretix.shoplist.alchemist.ui.component.carousel.CarouselContent
import kotlin.reflect.KClass

/** The framework's own component types, which any server list may send, by their wire names. */
enum class AlchemistTypes(
    override val nameType: String,
    override val contentClazz: KClass<out Content>? = null,
    override val componentClazz: KClass<out NetworkComponent> = AlchemistComponent::class,
    override val styleClazz: KClass<out Style>? = null
) : ComponentType {
    /**
     * Both image-button types read into the same content class. Only image_button takes a single
     * column of the two-column grid, because isGrid checks for that exact name.
     */
    IMAGE_BUTTON(nameType = "image_button", contentClazz = ImageButtonContent::class),
    LARGE_IMAGE_BUTTON(nameType = "large_image_button", contentClazz = ImageButtonContent::class),
    /**
     * Only the title is content; the carousel's row of components is not part of CarouselContent.
     */
    CAROUSEL(nameType = "carousel", contentClazz = CarouselContent::class),
    /**
     * Text components read into NetworkText, the class UIText declares as its contentClazz.
     */
    TEXT(nameType = "text", contentClazz = NetworkText::class)
}
