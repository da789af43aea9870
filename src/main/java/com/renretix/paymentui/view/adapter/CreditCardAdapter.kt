/*
 * Shows saved credit cards as RecyclerView rows, each with its last numbers, expiration date and a
 * card image loaded from a URL. onCreateViewHolder inflates a row, and onBindViewHolder fills it
 * from the list entry at that position. updateCreditCardList swaps in a new list and makes
 * RecyclerView rebind all rows.
 */
package com.renretix.paymentui.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.extensions.setImage
import com.renretix.paymentui.R
import com.renretix.paymentui.view.uimodels.CreditCardUIModel

/**
 * Rows come from the list given at construction or the latest update. The item count and every bind read that same list
 * by position.
 */
class CreditCardAdapter(private var creditCards: List<CreditCardUIModel>) : RecyclerView.Adapter<CreditCardAdapter.CreditCardHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_method_credit_card_item, parent, false)
        return CreditCardHolder(view)
    }

    /**
     * Looks up all three child views by id on every bind, because the holder keeps only the root
     * row view and caches no children.
     */
    override fun onBindViewHolder(holder: CreditCardHolder, position: Int) {
        holder.view.findViewById<TextView>(R.id.tvCreditCardItemLastNumbers).apply {
            text = creditCards[position].lastNumbers
        }
        holder.view.findViewById<TextView>(R.id.tvCreditCardItemExpirationDate).apply {
            text = creditCards[position].expirationDate
        }
        holder.view.findViewById<ImageView>(R.id.ivCreditCard).apply {
            setImage(creditCards[position].creditCardImageURL)
        }
    }

    override fun getItemCount(): Int {
        return creditCards.size
    }

    class CreditCardHolder(var view: View) : RecyclerView.ViewHolder(view)

    /**
     * Replaces the list reference instead of editing it. notifyDataSetChanged then rebinds every
     * visible row, since no per-item change is computed; without it, rows on screen would keep
     * showing the old cards.
     */
    fun updateCreditCardList(list: List<CreditCardUIModel>) {
        creditCards = list
        notifyDataSetChanged()
    }
}
