/*
 * Adapts the update lambda into a named (Any) -> Boolean class, whose invoke passes the item to
 * update.
 */
package com.renretix.shopdetail

class ItemChangePredicate(private val update: (Any) -> Boolean) : (Any) -> Boolean {
    override operator fun invoke(item: Any): Boolean {
        return if (item is Any) update(item) else false
    }
}
