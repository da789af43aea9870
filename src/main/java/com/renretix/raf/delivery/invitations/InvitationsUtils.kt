package com.renretix.raf.delivery.invitations

import com.renretix.raf.domain.entities.RafProgress

// Without a positive friend limit the bar is shown full.
fun RafProgress.percentageAcquiredFriends(): Float {
    return if (maxFriendsToAcquire <= 0) 1f else acquiredFriends.toFloat() / maxFriendsToAcquire.toFloat()
}

/**
 * Same ratio for reserves, e.g. 2 reserves with a limit of 4 gives 0.5.
 */
fun RafProgress.percentageReserves(): Float {
    return if (maxFriendsToAcquire <= 0) 1f else reservesAmount.toFloat() / maxFriendsToAcquire.toFloat()
}
