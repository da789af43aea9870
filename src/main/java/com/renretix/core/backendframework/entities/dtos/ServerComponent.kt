package com.renretix.core.backendframework.entities.dtos

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.ui.manager.ComponentTypeManager

import kotlin.reflect.KClass

/**
 * Entity used for parsing the response from the Backend FrameWork.
 * [C] = Children class extension.
 */
@Instrumented
abstract class ServerComponent<C : ServerComponent<C>> {
    @SerializedName("id")
    val id: String = ""

    @SerializedName("tracking")
    var trackingData: TrackingDTOWrapper? = null
        /**
         * Only deserialization fills this; callers can read it but not replace it.
         */
        private set

    @SerializedName("component_type")
    protected val type: String = ""

    @SerializedName("children")
    val children: List<C> = listOf()

    @SerializedName("actions")
    val actions: List<Action> = listOf()

    @SerializedName("version")
    val version: String = "1.0.0"

    @SerializedName("content")
    private var content: JsonElement? = null

    /**
     * Use this method to instantiate the content.
     * It deserializes [content] with Gson into the content class registered for [type],
     * falling back to an empty [Content] when there is none or parsing fails.
     */
    fun safeContent(): Content {
        // Never throws: an unregistered type, missing content or any parse error yields an empty
        // Content.
        return try {
            val contentType: KClass<out Content>? = ComponentTypeManager.findContentType(type)
            if (content != null && contentType != null) {
                // Parses the raw JSON into the class registered for this component type, through
                // the instrumented Gson call.
                GsonInstrumentation.fromJson(Gson(), content, contentType.java)
            } else {
                Content()
            }
        } catch (e: Exception) {
            Content()
        }
    }

    /**
     * Resolved from the type string on every read, not cached.
     */
    val componentType: ComponentType
        get() = ComponentTypeManager.getOrDefault(type)

    data class TrackingDTOWrapper(
        val events: List<TrackingNode>?
    )
}
