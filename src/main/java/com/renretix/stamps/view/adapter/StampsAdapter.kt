/*
 * Feeds a RecyclerView from a flat list of StampUi entries. HeaderStampUi entries become title
 * rows, and every other entry is bound as an ItemStampUi card. getItemViewType picks the row type
 * from the entry's class, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * copies the entry's fields into that holder's views. setList only swaps the list reference. The
 * click listener is passed in when an item holder is created, so it should be set before any rows
 * are created.
 */
package com.renretix.stamps.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.extensions.load
import com.renretix.baseui.views.PeyaButton
import com.renretix.stamps.R
import com.renretix.stamps.view.adapter.callback.StampItemClickListener
import com.renretix.stamps.view.customviews.StampsInfoView
import com.renretix.stamps.view.uimodels.HeaderStampUi
import com.renretix.stamps.view.uimodels.ItemStampUi
import com.renretix.stamps.view.uimodels.StampState
import com.renretix.stamps.view.uimodels.StampUi

class StampsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    private var stampList : List<StampUi> = emptyList()

    var itemClickListener: StampItemClickListener? = null

    override fun getItemCount(): Int {
      return stampList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a HeaderStampUi counts as an item, so the list [header, item,
        // item] gives view types 0, 1, 1.
        return when(stampList[position] is HeaderStampUi){
            true -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderStamp) {
            val data = (stampList[position] as HeaderStampUi)
            holder.textHeader.text = data.title
        } else if (holder is ItemStamp) {
            // The cast assumes every entry that is not a header is an ItemStampUi; any other
            // StampUi subtype would throw ClassCastException here.
            val data = (stampList[position] as ItemStampUi)
            // The entry is stored so the holder's click listener reports the entry bound last,
            // since holders are reused across positions.
            holder.data = data
            holder.stampName?.text = data.name
            holder.expirationDate?.text = data.expirationDate
            holder.stampLogo?.load(data.logo)
            holder.stampsInfo?.setCount(data.count)
            holder.stampsInfo?.setNeeded(data.needed)
            // Called after both count and needed are set, so the info view lays out with the new
            // pair of values.
            holder.stampsInfo?.refreshLayout()
            holder.buttonGoToShop?.isEnabled = data.isEnabledButton

            // Visibility is set in both branches because a recycled holder may still show the
            // alert from the entry it held before.
            if (data.state == StampState.EXPIRATED) {
                holder.stampAlertInfo?.visibility = View.VISIBLE
            } else {
                holder.stampAlertInfo?.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than the header falls through to an item holder.
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                return HeaderStamp(
                    LayoutInflater.from(parent.context).inflate(R.layout.stamps_header, parent, false)
                )
            }
        }

        return ItemStamp(
            LayoutInflater.from(parent.context).inflate(R.layout.stamps_item, parent, false),
            itemClickListener
        )
    }

    fun setList(stampList: List<StampUi>) {
        // Only the reference is replaced and nothing is notified here, so the caller must tell the
        // adapter that its data changed.
        this.stampList = stampList
    }

    inner class HeaderStamp(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var data: HeaderStampUi
        var textHeader: TextView = itemView.findViewById(R.id.textHeader)
    }

    inner class ItemStamp(itemView: View, clickListener: StampItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        lateinit var data: ItemStampUi
        var stampName: TextView? = itemView.findViewById(R.id.stampName)
        var expirationDate: TextView? = itemView.findViewById(R.id.expirationDate)
        var stampAlertInfo: TextView? = itemView.findViewById(R.id.stampAlertInfo)
        var stampLogo: ImageView? = itemView.findViewById(R.id.stampLogo)
        var stampsInfo: StampsInfoView? = itemView.findViewById(R.id.stampsInfo)
        var buttonGoToShop: PeyaButton? = itemView.findViewById(R.id.buttonGoToShop)

        init {
            // The listener reads data when the click happens, so it reports whatever entry was
            // bound to this holder last.
            itemView.setOnClickListener { clickListener?.onItemClick(data) }
        }
    }
}
