/*
 * Pages through a list of cards, inflating one view per card on demand. instantiateItem adds that
 * view to the container and returns the view itself as the page key. isViewFromObject then matches
 * by identity and destroyItem removes that same view.
 */
package com.renretix.wallet.delivery.movements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.infrastructure.loadImage

class CardsPagerAdapter(private val cards: List<Card>) : PagerAdapter() {
    /**
     * Holds because instantiateItem returns the inflated view as its key object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getCount(): Int = cards.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val card = cards[position]
        val itemView =
            LayoutInflater.from(container.context).inflate(R.layout.home_card_item, container, false)
        setUpCard(itemView, card)
        // The pager expects the page view attached to the container before the key is returned.
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The cast cannot fail, since every key comes from instantiateItem.
        container.removeView(view as View)
    }

    private fun setUpCard(itemView: View, card: Card) {
        itemView.findViewById<ImageView>(R.id.ivCardIcon).loadImage(card.iconUrl)
        itemView.findViewById<TextView>(R.id.tvCardNumber).text = card.suffix
        itemView.findViewById<TextView>(R.id.tvCardType).text = card.getTypeString(itemView.context)
    }
}
