package com.renretix.shoplist.alchemist.core.component.data

import com.renretix.shoplist.alchemist.core.model.AlchemistComponent
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import kotlin.reflect.KClass

/**
 * A kind of component the server sends, by its wire name, with the classes its component, content
 * and style are read into (no content or style class: they stay undefined).
 */
interface ComponentType {
    val nameType: String
    val componentClazz: KClass<out NetworkComponent>
    val contentClazz: KClass<out Content>?
    val styleClazz: KClass<out Style>?

    companion object {
        /** The type of a component whose wire name no one registered. */
        val UNKNOWN: ComponentType = Unknown
    }

    private object Unknown : ComponentType {
        override val nameType: String = "unknown"
        override val componentClazz: KClass<out NetworkComponent> = AlchemistComponent::class
        override val contentClazz: KClass<out Content>? = null
        override val styleClazz: KClass<out Style>? = null
    }
}
