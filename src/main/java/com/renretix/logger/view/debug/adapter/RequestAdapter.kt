/*
 * Shows logged requests, whose status joins the method's value and the response code.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.EventRequest
import com.renretix.logger.view.debug.adapter.callback.RequestItemClickListener

/** Logged requests: method and status code, red from 400 on. */
class RequestAdapter(context: Context) : EventAdapter<EventRequest>(context) {

    var itemClickListener: RequestItemClickListener? = null

    /**
     * A null type leaves " 404", trimmed to "404", in red since 404 >= 400; any code below 400 is
     * blue.
     */
    override fun status(event: EventRequest): Pair<String, Int> =
        "${event.type?.value ?: ""} ${event.code}".trim() to if (event.code >= 400) R.color.logger_red else R.color.logger_blue

    override fun onItemClick(event: EventRequest) {
        itemClickListener?.onItemClick(event)
    }
}
