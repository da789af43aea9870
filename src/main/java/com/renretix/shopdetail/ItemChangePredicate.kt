package com.renretix.shopdetail

class ItemChangePredicate(private val update: (Any) -> Boolean) : (Any) -> Boolean {
    override operator fun invoke(it: Any): Boolean {
        // Any non-null argument passes the check, so update decides.
        return if (it is Any) update(it) else false
    }
}
