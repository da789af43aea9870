/*
 * Header view for the exit screen. Both constructors inflate custom_joker_header_exit into this
 * layout. Callers then fill it through setDataView, which forwards to the shared setJokerData
 * extension. They can also set the tiers bar from a tier list and a currency, and start the logo's
 * Lottie animation.
 */
package com.renretix.joker.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.renretix.commons.flows.joker.views.JokerTiersBaseCustomView
import com.renretix.joker.R
import com.renretix.joker.view.extensions.setJokerData
import com.renretix.models.models.joker.Tier

class JokerHeaderExitCustomView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.custom_joker_header_exit, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.custom_joker_header_exit, this)
    }

    fun setDataView(dataText: ArrayMap<Int, Any>? = null, dataAction: ArrayMap<Int, (() -> Unit)>? = null, dataList: ArrayMap<Int, RecyclerView.Adapter<RecyclerView.ViewHolder>>? = null) {
        setJokerData(dataText, dataAction, dataList)
    }

    fun setTiersBar(tiers: List<Tier>, currency: String) {
        // The cast throws if no view with id tiersBar exists or if that view is not a
        // JokerTiersBaseCustomView.
        val tiersBar = findViewById<View>(R.id.tiersBar) as JokerTiersBaseCustomView
        tiersBar.setTiersBar(tiers, currency)
    }

    fun animateLogo() {
        val jokerLogo = findViewById<LottieAnimationView>(R.id.jokerAnimation)
        jokerLogo.playAnimation()
    }
}
