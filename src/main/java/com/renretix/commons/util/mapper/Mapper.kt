package com.renretix.commons.util.mapper

/**
 * Mapper class . + T: original class, + V: class mapped to
 */
abstract class Mapper<T, V> {
    /** Holds the arguments given to the mapper. */
    protected var arguments: List<Any> = emptyList()

    /**
     * Gets the argument at [position] as [A]. Null if it is missing or of another type
     */
    protected inline fun <reified A> getArgument(
        position: Int
    ): A? {
        // getOrNull covers an out-of-range position and as? turns a wrong type into null instead
        // of throwing.
        return arguments.getOrNull(position) as? A
    }

    /**
     * Verifies if the argument at [position] exists and is of type [A]
     */
    protected inline fun <reified A> hasArgument(
        position: Int
    ): Boolean {
        return arguments.getOrNull(position) is A
    }

    /**
     * Sets the mapper arguments
     */
    fun setArgs(vararg args: Any) {
        // Replaces the earlier arguments; calling with none clears them.
        arguments = args.asList()
    }

    /** Maps [objectToMap] from T to V */
    abstract fun map(objectToMap: T): V
}
