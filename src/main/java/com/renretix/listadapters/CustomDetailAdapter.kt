/*
 * Shows a fixed list of SimpleDetailItem in a RecyclerView, binding each position's item to a new
 * CustomDetailItemViewHolder. Nothing here notifies the adapter of changes, so it assumes the list
 * does not change.
 */
package com.renretix.listadapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.listadapters.viewholdermodels.SimpleDetailItem
import com.renretix.listadapters.viewholders.CustomDetailItemViewHolder

class CustomDetailAdapter(val items: List<SimpleDetailItem>) :
    RecyclerView.Adapter<CustomDetailItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CustomDetailItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomDetailItemViewHolder {
        return CustomDetailItemViewHolder(parent)
    }
}
