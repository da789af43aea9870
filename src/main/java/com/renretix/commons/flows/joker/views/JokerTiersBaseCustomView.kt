/*
 * Declares what a custom view must support to show joker tiers: binding of text, click actions and
 * list adapters through Int-keyed maps, a bar drawn from tiers with a currency, and a countdown
 * that can be started, stopped or hidden.
 */
package com.renretix.commons.flows.joker.views

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.renretix.models.models.joker.Tier

interface JokerTiersBaseCustomView {
    fun setDataView(dataText: ArrayMap<Int, Any>? = null, dataAction: ArrayMap<Int, () -> Unit>? = null, dataList: ArrayMap<Int, RecyclerView.Adapter<RecyclerView.ViewHolder>>? = null)
    fun setTiersBar(tiers:List<Tier>, currency: String)
    fun initCountDown(timestampFinish:Long, currency: String, discount: Int)
    fun stopCountDown()
    fun hideCountDown()

}
