/*
 * Shows one card as a two-page horizontal pager: page 0 is the card face filled from the card's
 * fields, and page 1 is a narrow bin view. Tapping the bin posts the card's id as text to
 * deleteCardId, which outside code observes to carry out the deletion. instantiateItem inflates
 * each page and adds it to the container. destroyItem removes it again.
 */
package com.renretix.wallet.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.infrastructure.loadImage

class CardsDetailPagerAdapter(private val card: Card) : PagerAdapter() {
    companion object {
        const val CARD_VIEW = 0
        const val DELETE_VIEW = 1
        /**
         * Fraction of the pager width the delete page takes, so the bin peeks beside the card
         * instead of filling a whole page.
         */
        const val DELETE_VIEW_WIDTH = 0.2F
    }

    private val _deleteCardId: MutableLiveData<String> = MutableLiveData()
    /**
     * Read-only view of delete requests. Because values are posted, repeated taps before delivery
     * can reach observers as a single value.
     */
    val deleteCardId: LiveData<String> = _deleteCardId

    override fun getCount() = 2

    /**
     * The page view is its own key, since instantiateItem returns the view itself.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Only positions 0 and 1 assign view; any other position would throw when the
        // uninitialized view is read below.
        lateinit var view: View
        when (position) {
            CARD_VIEW -> {
                view =
                    LayoutInflater.from(container.context).inflate(R.layout.card_detail_item, container, false)
                view.let { setUpCard(it, card) }
            }
            DELETE_VIEW -> {
                view =  LayoutInflater.from(container.context).inflate(R.layout.bin_layout, container, false)
                view.let { setUpDeleteCard(it, card) }
            }
        }

        view.let { container.addView(it) }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    private fun setUpCard(view: View, card: Card) {
        view.findViewById<ImageView>(R.id.ivCardIcon)?.let {
            it.loadImage(card.iconUrl)
        }
        view.findViewById<TextView>(R.id.tvCardNumber)?.let { it.text = card.suffix }
        view.findViewById<TextView>(R.id.tvCardType)?.let { it.text = card.getTypeString(view.context) }
        view.findViewById<TextView>(R.id.tvCardName)?.let {
            it.text = card.cardName
        }
        view.findViewById<TextView>(R.id.tvCardExpiration)?.let { it.text = "EXP ${card.expireDate}" }
    }

    private fun setUpDeleteCard(view: View, card: Card) {
        view.setOnClickListener {
            // The id goes out as text, so id 42 is sent as "42".
            _deleteCardId.postValue(card.id.toString())
        }
    }

    /**
     * The card page keeps the default width and the delete page gets 0.2.
     */
    override fun getPageWidth(position: Int): Float {
        return if (position == DELETE_VIEW) {
            DELETE_VIEW_WIDTH
        } else {
            super.getPageWidth(position)
        }
    }
}
