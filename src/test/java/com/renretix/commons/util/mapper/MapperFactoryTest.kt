package com.renretix.commons.util.mapper

import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Each module registers its own mappers (order status and chat both call addMappers); a lookup
 * must find the mappers of every module, not only those of the first.
 */
class MapperFactoryTest {

    private class Source(val value: Int)
    private class Label(val text: String)
    private class Flag(val positive: Boolean)

    private class SourceToLabel : Mapper<Source, Label>() {
        override fun map(objectToMap: Source) = Label("#${objectToMap.value}${getArgument<String>(0).orEmpty()}")
    }

    private class SourceToFlag : Mapper<Source, Flag>() {
        override fun map(objectToMap: Source) = Flag(objectToMap.value > 0)
    }

    private class Dictionary(vararg pairs: Pair<Pair<KClass<*>, KClass<*>>, Mapper<*, *>>) : DictionaryMapper {
        override val mapper: MutableMap<Pair<KClass<*>, KClass<*>>, Mapper<*, *>> = mutableMapOf(*pairs)
    }

    @Test
    fun mappersOfEveryRegisteredModuleAreFound() {
        MapperFactory.addMappers(Dictionary((Source::class to Label::class) to SourceToLabel()))
        MapperFactory.addMappers(Dictionary((Source::class to Flag::class) to SourceToFlag()))

        assertEquals("#3!", MapperFactory.map<Source, Label>(Source(3), "!").text)
        assertTrue(MapperFactory.map<Source, Flag>(Source(3)).positive)
    }
}
