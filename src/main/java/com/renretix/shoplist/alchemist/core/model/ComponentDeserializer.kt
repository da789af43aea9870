package com.renretix.shoplist.alchemist.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeManager
import java.lang.reflect.Type

/**
 * Reads a server component into the component class its type was registered with (children
 * included, each by its own type).
 */
class ComponentDeserializer : JsonDeserializer<NetworkComponent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NetworkComponent {
        val type = json.asJsonObject.get(COMPONENT_TYPE)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        return context.deserialize(json, ComponentTypeManager.getTypeName(type).componentClazz.java)
    }

    private companion object {
        const val COMPONENT_TYPE = "componentType"
    }
}
