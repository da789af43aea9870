package com.renretix.detail.views.cell.branded

import com.renretix.baseui.components.adapters.pager.PageItemListener

/**
 * Told when a banner of the shop's banner carousel is clicked or settles on screen.
 */
interface OnBannerListener<M> : PageItemListener<M>
