package com.renretix.plus

/**
 * What the app remembers of the user's Plus subscription while it runs: whether they have just
 * subscribed (the checkout's header then shows its Plus discount once).
 */
object PlusState {
    @JvmStatic
    var isNewSubscribedPlusUser: Boolean = false
}
