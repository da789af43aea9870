/*
 * Declares what a timer bar view must support: the same Int-keyed binding of text, actions and
 * adapters, and a countdown to a finish timestamp that can be stopped or hidden, with showText
 * rendering the currency and discount.
 */
package com.renretix.commons.flows.joker.views

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

interface JokerTimerBarBaseCustomView {
    fun setDataView(dataText: ArrayMap<Int, Any>? = null, dataAction: ArrayMap<Int, () -> Unit>? = null, dataList: ArrayMap<Int, RecyclerView.Adapter<RecyclerView.ViewHolder>>? = null)
    /**
     * A caller may omit discount, in which case it is 0.
     */
    fun initCountDown(timestampFinish:Long, currency: String, discount: Int = 0)
    fun stopCountDown()
    fun hideCountDown()
    fun showText(currency: String, discount: Int)
}
