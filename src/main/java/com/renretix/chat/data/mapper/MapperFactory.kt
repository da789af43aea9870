package com.renretix.chat.data.mapper

import kotlin.reflect.KClass

/**
 * The chat part's mappers, keyed by (from class, to class).
 */
object MapperFactory {
    val dictionary: MutableMap<Pair<KClass<*>, KClass<*>>, Mapper<*, *>> = hashMapOf()

    fun initializeMappers(mappers: MappersImpl) {
        dictionary.putAll(mappers.mappers)
    }
}
