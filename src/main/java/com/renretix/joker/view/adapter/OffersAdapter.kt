/*
 * Shows offers in a RecyclerView, each as a card_joker_offers item bound by OffersViewHolder.
 * Offers and the currency symbol arrive together through setData. The selected offer code and the
 * blocked flag are kept here and passed to every bind. Each setter redraws the whole list.
 */
package com.renretix.joker.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.joker.R
import com.renretix.joker.view.viewholders.OffersViewHolder
import com.renretix.models.extensions.empty
import com.renretix.models.models.joker.JokerOffer

class OffersAdapter : RecyclerView.Adapter<OffersViewHolder>(), PeyaKoinComponent {

    private var data: List<JokerOffer> = arrayListOf()
    private var currencySymbol = String.empty()
    private var onClick: (JokerOffer) -> Unit = {}
    private var blockedOffer: Boolean = false
    /**
     * Stays -1 until setSelectOffer is called, and is passed as-is to each bind.
     */
    private var selectOffer: Long = -1

    override fun getItemCount(): Int = data.size

    fun setData(data: List<JokerOffer>, currencySymbol: String) {
        this.data = data
        this.currencySymbol = currencySymbol
        notifyDataSetChanged()
    }

    /**
     * Call this before holders are created: onCreateViewHolder captures the callback current at
     * that moment, so holders made earlier keep the old one.
     */
    fun setOnClick(onClick: (JokerOffer) -> Unit) {
        this.onClick = onClick
    }

    fun setBlockedOffer(blockedOffer: Boolean) {
        this.blockedOffer = blockedOffer
        notifyDataSetChanged()
    }

    fun setSelectOffer(offerCode: Long) {
        this.selectOffer = offerCode
        notifyDataSetChanged()
    }

    /**
     * Every bind reads the adapter's current fields, so a setter's full redraw applies new values
     * to all visible cards.
     */
    override fun onBindViewHolder(holder: OffersViewHolder, position: Int) {
        holder.bind(data[position], currencySymbol, selectOffer, blockedOffer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_joker_offers, parent, false)
        return OffersViewHolder(itemView, onClick)
    }
}
