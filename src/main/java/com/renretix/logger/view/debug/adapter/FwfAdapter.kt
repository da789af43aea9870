/*
 * Shows logged feature flag answers with a status label and passes taps to an optional listener.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.EventFwf
import com.renretix.logger.view.debug.adapter.callback.FwfItemClickListener

/** Logged flag answers: the variation of an A/B test, or on/off. */
class FwfAdapter(context: Context) : EventAdapter<EventFwf>(context) {

    private var itemClickListener: FwfItemClickListener? = null

    fun setItemClickListener(listener: FwfItemClickListener) {
        itemClickListener = listener
    }

    /**
     * An A/B test wins over isEnabled: isAbTest true shows the variation in blue, or empty text
     * when it is null; otherwise isEnabled true shows ON in black, and false or null shows OFF in
     * red.
     */
    override fun status(event: EventFwf): Pair<String, Int> = when {
        event.isAbTest == true -> (event.variation ?: "") to R.color.logger_blue
        event.isEnabled == true -> "ON" to R.color.logger_black
        else -> "OFF" to R.color.logger_red
    }

    override fun onItemClick(event: EventFwf) {
        itemClickListener?.onItemClick(event)
    }
}
