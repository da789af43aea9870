/*
 * Builds a tracking event fluently: property setters write into one shared mutable map, external
 * properties collect in a list, and type() sets the event type. send() and remove() throw
 * NoSuchElementException unless a type was set first. While holding the event's monitor, they pass
 * the collected state to the inherited Logger functions.
 */
package com.renretix.tracking.core

import com.renretix.models.extensions.isNull
import com.renretix.tracking.internal.Logger

public class Event : Logger {

    public val data: MutableMap<String, Any?> = mutableMapOf()
    public val properties: ArrayList<ExternalProperty> = arrayListOf()

    public var type: String? = null
        private set

    public fun addProperties(data: Map<String, Any?>): Event {
        this.data.putAll(data)

        return this
    }

    public fun addProperty(key: String, value: Any?): Event {
        this.data[key] = value

        return this
    }

    public fun addProperties(vararg data: Pair<String, Any?>): Event {
        data.forEach {
            this.data[it.first] = it.second
        }

        return this
    }

    public fun <T, W> addProperty(key: String, value: T?, reduce: Reduce<T, W>): Event {
        // Stores the reducer's output rather than the raw value, and the reducer receives null
        // values too.
        this.data[key] = reduce.block.invoke(value)

        return this
    }

    public fun containsProperty(property: String): Boolean {
        return data.contains(property)
    }

    public fun withExternalProperty(externalProperty: ExternalProperty): Event {
        properties.add(externalProperty)

        return this
    }

    public fun remove() {
        synchronized(this) {
            if (type.isNull()) {
                throw NoSuchElementException("Event type must not be null, call type() function.")
            }

            type?.let { remove(it) }
        }
    }

    @JvmOverloads
    public fun send(remove: Boolean = true) {
        synchronized(this) {
            if (type.isNull()) {
                throw NoSuchElementException("Event type must not be null, call type() function.")
            }

            type?.let { send(data, properties, it, remove) }
        }
    }

    public fun type(type: String?): Event {
        this.type = type

        return this
    }
}
