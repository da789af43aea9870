package com.renretix.commons.util.extensions

/**
 * Maps elements until the first one matching predicate. Example: [1, 2, 3, 4] with "it == 3" maps
 * 1 and 2, plus 3 when inclusive. With no match, every element is mapped.
 */
inline fun <reified T, V> Iterable<T>.beforeThatMap(
    inclusive: Boolean = false,
    predicate: (T) -> Boolean,
    transform: (T) -> V
) : List<V> {
    val list = mutableListOf<V>()
    for (element in this) {
        if (predicate(element)) {
            if (inclusive) {
                list.add(transform(element))
            }
            break
        } else {
            list.add(transform(element))
        }
    }
    return list
}

fun <T> MutableCollection<T>.removeElementIf(predicate: (T) -> Boolean): Boolean {
    var removed = false
    // Iterates over a copy so that removing elements does not break the iteration
    toList().forEach {
        if (predicate(it)) {
            this.remove(element = it)
            removed = true
        }
    }
    // Evaluates the predicate on the remaining elements; the result is not used
    map { predicate(it) }
    return removed
}
/**
 * A non-empty list gives a subList view over it. An empty list is returned unchanged.
 */
fun <V> List<V>.removeFirst(): List<V> = if(this.isNotEmpty()) subList(fromIndex = 1, toIndex = size) else this

fun <T> List<T>?.toNOtNullable(): List<T> = this ?: emptyList()
