/*
 * Stateless singleton callback that reports a FwfResult through the shared GenericEventsGTMHandler
 * instance.
 */
package com.renretix.shoplist.ui.fragment

import android.content.Context
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.models.extensions.empty
import com.renretix.models.fwf.FwfResult

private object FwfEventCallback : Function3<Context, FwfResult, String, Unit> {
    override fun invoke(context: Context, result: FwfResult, extra: String) {
        // An empty string is sent as the second argument, so the context and extra parameters are
        // never read.
        GenericEventsGTMHandler.getInstance().fwfEvent(result, String.empty())
    }
}
