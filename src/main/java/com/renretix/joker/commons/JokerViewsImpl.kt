/*
 * Supplies the joker tier and timer-bar views, but only while the session reports joker as
 * available; otherwise both methods return null, so callers must handle a missing view. The flag
 * is read on every call rather than once at construction, so a change in the session affects the
 * next view requested.
 */
package com.renretix.joker.commons

import android.content.Context
import com.renretix.commons.flows.joker.JokerViews
import com.renretix.commons.flows.joker.views.JokerTiersBaseCustomView
import com.renretix.commons.flows.joker.views.JokerTimerBarBaseCustomView
import com.renretix.joker.view.customviews.JokerTiersCustomView
import com.renretix.joker.view.customviews.JokerTimerBarCustomView
import com.renretix.models.models.Session

class JokerViewsImpl(private val session: Session) : JokerViews {
    /**
     * showTimer is passed unchanged to the new tiers view; when joker is unavailable no view is
     * built.
     */
    override fun getJokerTiersCustomView(context: Context, showTimer : Boolean): JokerTiersBaseCustomView? =
        if (session.isJokerAvailable) {
            JokerTiersCustomView(context, showTimer)
        } else {
            null
        }

    /**
     * Same availability check as the tiers view, with textVariation passed straight through to the
     * timer bar.
     */
    override fun getJokerTimerBarCustomView(
        context: Context,
        textVariation: Boolean
    ): JokerTimerBarBaseCustomView? =
        if (session.isJokerAvailable) {
            JokerTimerBarCustomView(context, textVariation)
        } else {
            null
        }
    }
