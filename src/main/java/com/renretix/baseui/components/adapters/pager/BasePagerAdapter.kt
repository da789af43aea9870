package com.renretix.baseui.components.adapters.pager

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal carousel that snaps a page at a time. Clicks on a page and the page that settles
 * on screen after a scroll (and the first one shown) go to the page listener.
 */
abstract class BasePagerAdapter<M, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<M>,
    private var pageItemListener: PageItemListener<M>? = null
) : ListAdapter<M, VH>(diffCallback) {

    private var firstPageReported = false

    /** Hands a clicked page to the listener. */
    protected val notifyItemClick: (M) -> Unit = { pageItemListener?.onItemClick(it) }

    fun setPageItemListener(pageItemListener: PageItemListener<M>) {
        this.pageItemListener = pageItemListener
    }

    fun attachOnPagerSnapHelper(recyclerView: RecyclerView) {
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun addScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = (recyclerView.layoutManager as? LinearLayoutManager)
                        ?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                    notifyItemLoaded(position)
                }
            }
        })
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The first page shown counts as loaded without any scroll.
        if (position == 0 && !firstPageReported) {
            firstPageReported = true
            notifyItemLoaded(position)
        }
    }

    private fun notifyItemLoaded(position: Int) {
        if (position in 0 until itemCount) {
            pageItemListener?.onItemLoaded(getItem(position), position)
        }
    }
}
