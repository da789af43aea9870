package com.renretix.commons.util.mapper

import kotlin.reflect.KClass

/**
 * Factory that handles the building of the mappers that are based on classes.
 */
class MapperFactory {
    companion object {
        private var internalDictionary: DictionaryMapper? = null

        val dictionaryMappers: Map<Pair<KClass<*>, KClass<*>>, Mapper<*, *>>
            get() {
                // Reading before the first addMappers call throws instead of returning an empty
                // map.
                if (internalDictionary == null) throw IllegalArgumentException("Mappers must be initialized")
                return internalDictionary?.mapper ?: hashMapOf()
            }

        /**
         * Function that adds mappers to the factory
         */
        fun addMappers(dictionary: DictionaryMapper) {
            if (internalDictionary != null)
                internalDictionary?.mapper?.putAll(dictionary.mapper)
            else internalDictionary = dictionary
        }

        /**Returns the mapper from T to V*/
        inline fun <reified T : Any, reified V : Any> getMapper(): Mapper<T, V> {
            // The key is the exact static class pair, so a subclass does not find its parent's
            // mapper. The generic cast is unchecked.
            return (if (dictionaryMappers.containsKey(T::class to V::class)) dictionaryMappers[T::class to V::class]
            else throw java.lang.IllegalArgumentException(
                "Missing mapper for ${T::class} to ${V::class}"
            )) as Mapper<T, V>
        }

        /**
         * Map object. Default throws an exception if no mapper of this type exists.
         */
        inline fun <reified T : Any, reified V : Any> map(
            objectToMap: T,
            vararg args: Any
        ): V {
            // Arguments are set on the mapper just before map, so it reads the ones from this
            // call.
            return ((if (dictionaryMappers.containsKey(T::class to V::class)) dictionaryMappers[T::class to V::class]
            else throw java.lang.IllegalArgumentException("Missing mapper for ${T::class} to ${V::class}")) as Mapper<T, V>).apply {
                setArgs(*args)
            }.map(objectToMap)
        }
    }
}
