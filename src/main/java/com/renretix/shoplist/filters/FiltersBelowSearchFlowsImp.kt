/*
 * Gives the shopping flow a standalone FilterChannelButton in preview mode, so each tap reports
 * the toggled channel through the supplied callback.
 */
package com.renretix.shoplist.filters

import android.content.Context
import android.view.View

import com.renretix.commons.flows.shopping.FiltersBelowSearchFlows
import com.renretix.models.models.filter.shops.ChannelForRefine

class FiltersBelowSearchFlowsImp : FiltersBelowSearchFlows {

    override fun getFilterChannelButtonView(context: Context, channelForRefine: ChannelForRefine, showIcon: Boolean, onRefineApplyCallback: ((channel: ChannelForRefine) -> Unit)?): View = FilterChannelButton(context).init(channelForRefine, showIcon, true, onRefineApplyCallback)
}
