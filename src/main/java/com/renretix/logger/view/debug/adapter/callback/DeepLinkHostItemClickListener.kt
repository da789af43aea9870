package com.renretix.logger.view.debug.adapter.callback

import com.renretix.commons.datatransmission.DeepLinkItem

/** A tap on a deep link of the list. */
interface DeepLinkHostItemClickListener {
    fun onItemClick(data: DeepLinkItem)
}
