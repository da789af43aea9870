/*
 * RecyclerView adapter base that loads the next page when its last row is bound. The last position
 * gets the LOADING view type unless the request state is LastPage, and subclasses supply both view
 * holders. Callers replace items through the public var and handle change notification themselves.
 */
package com.renretix.wallet.delivery.commons

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.renretix.wallet.infrastructure.services.RequestState

abstract class PagingAdapter<T, VH : PagingAdapter.PagingViewHolder<T>>(
    var items: List<T> = emptyList(),
    private val loader: () -> Unit,
    private val requestState: LiveData<RequestState>
) : RecyclerView.Adapter<VH>() {

    private fun hasLoaded() = requestState.value == RequestState.Loaded

    private fun isLastPage() = requestState.value == RequestState.LastPage

    override fun getItemCount(): Int = items.size

    /**
     * With three items and a state other than LastPage, position 2 is LOADING. That last item is
     * shown in the loading holder, yet bind still receives it.
     */
    override fun getItemViewType(position: Int) =
        if (position == itemCount - 1 && !isLastPage()) LOADING else ITEM

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])

        // Any state other than Loaded suppresses the call. Rebinding the last row therefore
        // fetches again only while the value is still Loaded.
        if (hasLoaded()) {
            if (position == itemCount - 1) {
                loader()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == LOADING) createLoadingViewHolder(parent) else createItemViewHolder(parent, viewType)
    }

    open class PagingViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: T) {
        }
    }

    abstract fun createLoadingViewHolder(parent: ViewGroup): VH

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    companion object {
        const val LOADING = 0
        const val ITEM = 1
    }
}
