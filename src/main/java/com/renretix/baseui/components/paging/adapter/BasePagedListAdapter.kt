package com.renretix.baseui.components.paging.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.R
import com.renretix.baseui.components.paging.model.NetworkState

/** The view type of the rows that hold an item. */
const val TYPE_ITEM = 0

/** The view type of the row shown at the end while the next page loads. */
const val TYPE_PROGRESS = -1

fun isItem(viewType: Int) = viewType == TYPE_ITEM

fun isProgressType(viewType: Int) = viewType == TYPE_PROGRESS

/**
 * A paged list that shows a loading row (the layout set with setLoading) after its items while a
 * page loads.
 */
abstract class BasePagedListAdapter<T : Any, L : ViewDataBinding>(
    diff: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, RecyclerView.ViewHolder>(diff) {

    @LayoutRes
    private var loadingLayout: Int = R.layout.item_default_loading
    private var networkState: NetworkState? = null

    fun setLoading(@LayoutRes layout: Int) {
        loadingLayout = layout
    }

    private fun hasLoadingRow() = networkState?.loading == true

    private fun itemsCount() = super.getItemCount()

    /** Null for the loading row, which holds no item. */
    override fun getItem(position: Int): T? = if (position < itemsCount()) super.getItem(position) else null

    override fun getItemCount(): Int = itemsCount() + if (hasLoadingRow()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (hasLoadingRow() && position == itemsCount()) TYPE_PROGRESS else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LoadingViewHolder(LayoutInflater.from(parent.context).inflate(loadingLayout, parent, false))

    /** The loading row has nothing to bind; subclasses bind their item rows and call this for the rest. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    fun updateNetworkState(newState: NetworkState?) {
        val hadLoadingRow = hasLoadingRow()
        networkState = newState
        val hasLoadingRow = hasLoadingRow()
        when {
            hadLoadingRow && !hasLoadingRow -> notifyItemRemoved(itemsCount())
            !hadLoadingRow && hasLoadingRow -> notifyItemInserted(itemsCount())
        }
    }

    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
