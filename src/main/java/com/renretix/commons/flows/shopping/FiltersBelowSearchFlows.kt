/*
 * Builds the channel filter button shown below search. The callback may be null; when present, it
 * receives the ChannelForRefine.
 */
package com.renretix.commons.flows.shopping

import android.content.Context
import android.view.View
import com.renretix.models.models.filter.shops.ChannelForRefine

interface FiltersBelowSearchFlows {
    fun getFilterChannelButtonView(context: Context, channelForRefine: ChannelForRefine, showIcon: Boolean, onRefineApplyCallback: ((channel: ChannelForRefine) -> Unit)?): View

}
