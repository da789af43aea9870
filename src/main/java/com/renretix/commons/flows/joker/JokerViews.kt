/*
 * Makes the joker's tiers view and timer bar view for a context. Both return types are nullable,
 * so callers must handle null.
 */
package com.renretix.commons.flows.joker

import android.content.Context
import com.renretix.commons.flows.joker.views.JokerTiersBaseCustomView
import com.renretix.commons.flows.joker.views.JokerTimerBarBaseCustomView

interface JokerViews {
    fun getJokerTiersCustomView(context: Context, showTimer : Boolean): JokerTiersBaseCustomView?

    fun getJokerTimerBarCustomView(context: Context, textVariation: Boolean ): JokerTimerBarBaseCustomView?

}
