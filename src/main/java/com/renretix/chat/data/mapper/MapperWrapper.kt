package com.renretix.chat.data.mapper

import kotlin.reflect.KClass

/**
 * The chat's mappers for the screens: registers them once and hands out the one for a pair of types.
 */
class MapperWrapper {

    init {
        MapperFactory.initializeMappers(MappersImpl())
    }

    fun <T : Any, V : Any> getMapperFor(from: KClass<T>, to: KClass<V>): Mapper<T, V> {
        val mapper = MapperFactory.dictionary[Pair(from, to)]
        requireNotNull(mapper) { "Missing mapper for $from to $to" }
        @Suppress("UNCHECKED_CAST")
        return mapper as Mapper<T, V>
    }
}
