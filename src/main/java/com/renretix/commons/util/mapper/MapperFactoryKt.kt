package com.renretix.commons.util.mapper

/**
 * Maps every element with the mapper from T to V. A null iterable gives an empty list.
 */
inline fun <reified T : Any, reified V : Any> Iterable<T>?.map(
    vararg args: Any
): List<V> {
    // A null receiver returns an empty list before the lookup, so a missing mapper does not throw
    // here.
    if (this == null) return emptyList()
    val mapper = (if (MapperFactory.dictionaryMappers.containsKey(T::class to V::class)) MapperFactory.dictionaryMappers[T::class to V::class]
    else throw java.lang.IllegalArgumentException("Missing mapper for ${T::class} to ${V::class}")) as Mapper<T, V>
    // Presized to the collection size; other iterables start with capacity 10.
    val list = ArrayList<V>(if (this is Collection<*>) size else 10)
    for (item in this) {
        // Set before every item, so each map call reads the same args.
        mapper.setArgs(*args)
        list.add(mapper.map(item))
    }
    return list
}

/**
 * Replaces a null T for null V.
 */
inline fun <reified T : Any, reified V : Any> T?.nullableMap(vararg args: Any): V? {
    // Null returns null before the lookup, so a missing mapper goes unnoticed for null.
    return if (this == null) null
    else ((if (MapperFactory.dictionaryMappers.containsKey(
            T::class to V::class
        )
    )
        MapperFactory.dictionaryMappers[T::class to V::class]
    else throw java.lang.IllegalArgumentException(
        "Missing mapper for ${T::class} to ${V::class}"
    )
     ) as Mapper<T?, V?>).apply {
        setArgs(*args)
    }.map(this)
}

/**
 * Map object. Default throws an exception if no mapper of this type exists.
 */
inline fun <reified T : Any, reified V : Any> T.map(vararg args: Any): V {
    return ((if (MapperFactory.dictionaryMappers.containsKey(T::class to V::class)) MapperFactory.dictionaryMappers[T::class to V::class]
    else throw java.lang.IllegalArgumentException("Missing mapper for ${T::class} to ${V::class}")) as Mapper<T, V>).apply {
        setArgs(*args)
    }.map(this)
}
