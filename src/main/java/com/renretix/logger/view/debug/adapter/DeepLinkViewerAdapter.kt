/*
 * Lists deep link categories, one DeepLinkCategoryView per row, filled from data on bind.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.commons.datatransmission.DeepLinkCategory
import com.renretix.logger.view.debug.adapter.callback.DeepLinkHostItemClickListener

/** The deep link categories, each folding its links. */
class DeepLinkViewerAdapter(private val context: Context) : RecyclerView.Adapter<DeepLinkViewerAdapter.CategoryItem>() {

    /**
     * Callers replace it whole; assigning it doesn't refresh the list, so the caller notifies the
     * adapter.
     */
    var data: Array<DeepLinkCategory> = emptyArray()
    private var listener: DeepLinkHostItemClickListener? = null

    /**
     * The listener is handed to each view as it is created, so set it before the list first lays
     * out; rows already created keep the listener they got.
     */
    fun setListener(listener: DeepLinkHostItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItem =
        CategoryItem(DeepLinkCategoryView(context, listener))

    override fun onBindViewHolder(holder: CategoryItem, position: Int) {
        holder.view.setData(data[position])
    }

    class CategoryItem internal constructor(internal val view: DeepLinkCategoryView) : RecyclerView.ViewHolder(view)
}
