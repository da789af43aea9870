package com.renretix.commons.util.mapper

import kotlin.reflect.KClass

/**
 * A module's mappers, keyed by (from class, to class), handed to [MapperFactory.addMappers].
 */
interface DictionaryMapper {
    val mapper: MutableMap<Pair<KClass<*>, KClass<*>>, Mapper<*, *>>
}
