package com.renretix.joker.utils

/**
 * Keys that can be used to pass extras in [android.content.Intent]s.
 */
object ExtrasKey {
    /**
     * JokerExitActivity reads JOKER_EXIT as a Boolean and JOKER_SCREEN_TYPE as a String.
     */
    const val FINISH_TIME: String = "finishTime"
    const val JOKER_EXIT: String = "joker_exit"
    const val JOKER_SCREEN_TYPE: String = "joker_screen_type"
}
