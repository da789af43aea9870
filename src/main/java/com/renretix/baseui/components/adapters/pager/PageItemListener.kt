package com.renretix.baseui.components.adapters.pager

/**
 * Told when a page of a paged carousel is clicked, and when a page settles on screen.
 */
interface PageItemListener<M> {
    fun onItemClick(model: M)
    fun onItemLoaded(model: M, adapterPosition: Int)
}
