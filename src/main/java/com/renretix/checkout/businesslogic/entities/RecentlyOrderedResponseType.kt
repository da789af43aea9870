package com.renretix.checkout.businesslogic.entities

/**
 * The answer of the recently-ordered check while sending: the user ordered from this shop a moment
 * ago, so the screen asks whether to order again (continueFromRecentOrder goes on).
 */
enum class RecentlyOrderedResponseType {
    RECENTLY_ORDERED,
}
