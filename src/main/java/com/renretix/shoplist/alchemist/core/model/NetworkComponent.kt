/*
 * Gson model of a server-driven component, read through the ComponentDeserializer adapter. Content
 * and style stay as raw JsonElements until first read. Then they are parsed lazily into the
 * classes that ComponentTypeManager gives for the type string, and fall back to defaults when
 * anything is missing or fails. Actions are indexed by identifier, and children are grouped by
 * their own component type. Position is the only mutable public state, and it is stored in a
 * private backing field.
 */
package com.renretix.shoplist.alchemist.core.model

import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.models.extensions.empty
import com.renretix.shoplist.alchemist.core.component.data.Action
import com.renretix.shoplist.alchemist.core.component.data.BasicStyle
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.component.data.NoDefinedContent
import com.renretix.shoplist.alchemist.core.component.data.Style
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeManager
import com.renretix.tracking.storage.converter.StaticGson
import kotlin.reflect.KClass

/**
 * @property _content lazy deserialization field for the component data.
 * You must use `content` instead.
 */
@JsonAdapter(ComponentDeserializer::class)
@Instrumented
open class NetworkComponent : Component {
    @SerializedName("id")
    override val id: String = String.empty()

    @SerializedName("children")
    override val children: List<NetworkComponent> = emptyList()

    @SerializedName("componentType")
    override val type: String = String.empty()

    @SerializedName("content")
    private var _content: JsonElement? = null

    @SerializedName("style")
    private var _style: JsonElement? = null

    @SerializedName("actions")
    private val _action: List<NetworkAction>? = emptyList()

    @SerializedName("tracking")
    override val trackingData: NetworkTrackingEventsWrapper? = null

    /**
     * Resolved on every access and not cached, so content, style and grouping all depend on this
     * mapping of type.
     */
    override val componentType: ComponentType
        get() = ComponentTypeManager.getTypeName(type)

    private var _position = 0

    /**
     * A null actions list becomes empty; if two actions share an identifier, associateBy keeps the
     * later one.
     */
    override val actions: Map<TypeOfAction, Action> by lazy {
        val typedAction = _action ?: listOf()

        typedAction.associateBy {
            it.identifier
        }
    }

    override val content: Content by lazy {
        // For example, a null content element, a type with no content class, or JSON that Gson
        // cannot parse all yield NoDefinedContent.
        _content.safe(componentType.contentClazz, NoDefinedContent())
    }

    override val style: Style by lazy {
        _style.safe(componentType.styleClazz, BasicStyle())
    }

    override var position: Int
        get() = _position
        set(value) {
            _position = value
        }

    /**
     * Children keep their list order inside each group.
     */
    override val _componentGroup: Map<ComponentType, List<Component>> by lazy {
        children.groupBy {
            it.componentType
        }
    }

    /**
     * Every Exception from Gson is caught and turned into default, so a bad payload reaches
     * callers as the fallback value.
     */
    private fun <T : Any> JsonElement?.safe(type: KClass<out T>?, default: T): T = try {
        if (this != null && type != null) {
            StaticGson.gson.fromJson(this, type.java)
        } else {
            default
        }
    } catch (e: Exception) {
        default
    }
}
