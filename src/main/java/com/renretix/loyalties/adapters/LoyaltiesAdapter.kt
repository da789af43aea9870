/*
 * Shows only the subscribed programs from a list as banner rows, each with a delete button, and
 * forwards clicks to an OnItemClickListener. getItemCount and onBindViewHolder each filter items
 * by subscribed, so row positions index that filtered list rather than items itself. setItems
 * replaces the list and redraws it. setListener may be called before or after binding, since the
 * click handlers read listener only when a click happens.
 */
package com.renretix.loyalties.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.utils.imageloader.ImageLoader
import javax.inject.Inject

class LoyaltiesAdapter @Inject constructor() : RecyclerView.Adapter<LoyaltiesAdapter.LoyaltyViewHolder>() {

    private var listener: OnItemClickListener? = null
    private var items: MutableList<ProgramSubscriptionResult> = mutableListOf()

    /**
     * For example, with five items of which two are subscribed, the count is 2, and positions 0
     * and 1 map to those two in their original order.
     */
    override fun getItemCount() = items.filter { it.subscribed == true }.size

    fun setItems(items: MutableList<ProgramSubscriptionResult>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: LoyaltyViewHolder, position: Int) {
        // The same filter runs again on each bind. It must match getItemCount so that position
        // stays in range of the filtered list.
        val list = items.filter { it.subscribed == true }
        if (list.isNotEmpty()) {
            holder.bind(list[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.alliances_item, parent, false)
        return LoyaltyViewHolder(view)
    }

    inner class LoyaltyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ProgramSubscriptionResult) {
            if (item.subscribed) {
                // Clears any handler left from an earlier bind of this recycled view, so a program
                // with no id gets no delete action.
                itemView.findViewById<AppCompatImageButton>(R.id.deleteProgram).setOnClickListener(null)
                item.program?.id?.let { id ->
                    itemView.findViewById<AppCompatImageButton>(R.id.deleteProgram).setOnClickListener {
                        listener?.onDeleteClick(id)
                    }
                }
                ImageLoader(itemView.context).load(item.program?.bannerSubscribed).into(itemView.findViewById<ImageView>(R.id.account_alliance_image))
                itemView.findViewById<ImageView>(R.id.account_alliance_image).setOnClickListener {
                    listener?.onAllianceClicked(item)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onDeleteClick(programId: String)
        fun onAllianceClicked(program: ProgramSubscriptionResult)
    }
}
