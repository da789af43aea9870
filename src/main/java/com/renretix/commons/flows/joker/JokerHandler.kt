/*
 * Shows and hides the joker bars inside containers the caller passes in: either the timer bar
 * alone, or the timer bar together with the tiers bar.
 */
package com.renretix.commons.flows.joker

import android.widget.LinearLayout
import com.renretix.commons.flows.joker.views.JokerTiersBaseCustomView
import com.renretix.commons.flows.joker.views.JokerTimerBarBaseCustomView

interface JokerHandler {
    fun isInitializer(): Boolean

    /**
     * Every container and view argument is nullable.
     */
    fun hideJoker(timeBarContainer: LinearLayout?, tiersBarContainer: LinearLayout?, timeBar: JokerTimerBarBaseCustomView?, tiersBar: JokerTiersBaseCustomView? )

    /**
     * The timer-bar-only form of the four-argument hideJoker above.
     */
    fun hideJoker(timeBarContainer: LinearLayout?, timeBar: JokerTimerBarBaseCustomView?)

    /**
     * Timer-bar-only counterpart of the four-argument startJoker below.
     */
    fun startJoker(timeBarContainer: LinearLayout?, timeBar: JokerTimerBarBaseCustomView? )

    fun startJoker(timeBarContainer: LinearLayout?, tiersBarContainer: LinearLayout?, timeBar: JokerTimerBarBaseCustomView?, tiersBar: JokerTiersBaseCustomView? )

}
