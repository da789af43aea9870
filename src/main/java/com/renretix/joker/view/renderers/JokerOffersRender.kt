/*
 * Places one shared OffersAdapter in a vertical RecyclerView and passes it the blocked flag, the
 * selected offer code and the offer click handler. The blocked flag and offer code go straight to
 * the adapter, while the click handler is held here until bind.
 */
package com.renretix.joker.view.renderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.joker.R
import com.renretix.joker.view.adapter.OffersAdapter
import com.renretix.joker.view.uimodels.JokerOffersUIModel
import com.renretix.models.models.joker.JokerOffer
import kotlinx.android.synthetic.main.view_joker_offers_renderer.view.*

class JokerOffersRender(private val offersAdapter: OffersAdapter) :
    ViewRenderer<JokerOffersUIModel, View>(JokerOffersUIModel::class) {

    override fun create(parent: ViewGroup) =
        inflate(R.layout.view_joker_offers_renderer, parent)

    // setOnClickOffers must run before the first bind, because bind reads this lateinit field and
    // throws UninitializedPropertyAccessException if it is unset.
    private lateinit var onClickOffers: (JokerOffer) -> Unit

    fun setBlockedOffer(blockedOffer : Boolean){
        offersAdapter.setBlockedOffer(blockedOffer)
    }

    fun setOfferCode(offerCode : Long){
        offersAdapter.setSelectOffer(offerCode)
    }

    fun setOnClickOffers(onClickOffers : (JokerOffer) -> Unit){
        this.onClickOffers = onClickOffers
    }

    // Each bind sets a new layout manager, reattaches the same adapter, and then pushes the
    // model's offers and currency into it.
    override fun bind(view: View, model: JokerOffersUIModel, position: Int) {
        with(view) {
            recyclerViewOffers.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerViewOffers.adapter = offersAdapter
            offersAdapter.setOnClick(onClickOffers)
            offersAdapter.setData(model.offers, model.currency)
        }
    }
}
