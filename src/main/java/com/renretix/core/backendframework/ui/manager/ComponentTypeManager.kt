/*
 * Keeps one process-wide, ordered registry of ComponentType entries that maps type names to
 * entries and content classes, and list positions to numeric ids. The backing list comes from Koin
 * under the COMPONENT_TYPE_DEFINITION qualifier, and the SharedType entries are appended when the
 * object initializes, before any added type. Ids are list indices, so they stay stable only while
 * entries are appended and never removed or reordered.
 */
package com.renretix.core.backendframework.ui.manager

import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.entities.dtos.Content
import com.renretix.di.core.PeyaKoinComponent
import kotlin.reflect.KClass
import org.koin.core.qualifier.named

object ComponentTypeManager: ComponentTypeProvider, PeyaKoinComponent {

    internal const val COMPONENT_TYPE_DEFINITION = "componentTypeDefinition"

    /**
     * The lazy is unsynchronized, and its first read happens in init, so the Koin definition must
     * be registered before this object is first touched.
     */
    private val componentDefinition: MutableList<ComponentType> by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MutableList<ComponentType>>(named(COMPONENT_TYPE_DEFINITION))
    }

    init {
        componentDefinition.addAll(SharedType.values())
    }

    /**
     * Add a new item to the componentDefinition list
     */
    override fun addType(type: ComponentType) {
        componentDefinition.add(type)
    }

    override fun addTypes(types: List<ComponentType>) {
        componentDefinition.addAll(types)
    }

    /**
     * Verify by nameType in the list componentDefinition
     * @param type [String] nameType to find in the list
     * @return the ClazzContentType if the type is find else Content
     */
    internal fun findContentType(type: String) : KClass<out Content>? {
        val componentType = componentDefinition.firstOrNull { it.nameType == type }
        // A missing type and a type without a content class both fall back to Content::class, so
        // the result is never null.
        return componentType?.contentClazz ?: Content::class
    }

    internal fun getId(type: ComponentType): Int {
        // Returns -1 when the type is absent, and the first position when it was added twice.
        return componentDefinition.indexOf(type)
    }

    internal fun getOrDefault(type: String): ComponentType {
        return componentDefinition.firstOrNull { it.nameType == type } ?: ComponentType.UNKNOWN
    }

    internal fun getOrDefault(id: Long): ComponentType {
        return try {
            // toInt truncates the Long. A negative or too large index throws and becomes UNKNOWN,
            // for example id 99 when five entries are registered.
            componentDefinition[id.toInt()]
        } catch (exception: Exception) {
            ComponentType.UNKNOWN
        }
    }
}
