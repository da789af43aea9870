package com.renretix.listadapters.generic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A plain list: one row a item, built by the factory, each tap handed to the listener. */
class ItemAdapter<T>(
    private val items: List<T>,
    private val listener: ItemClickListener,
    private val factory: BaseViewHolder.Factory<out BaseViewHolder<T>>
) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        factory.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
        holder.bind(items[position], listener, position)
}
