/*
 * Feeds a list of Shop entries into a RecyclerView: each row is inflated from row_restaurant and
 * bound by ShopViewHolder, which gets the adapter's listener and currency unchanged on every bind.
 */
package com.renretix.vouchers.delivery.fake.channel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.utils.ui.LayoutInflaterHelper
import com.renretix.models.models.shopping.Shop
import com.renretix.vouchers.R

class ShopAdapter(
    val listener: ShopClickListener? = null,
    val currency: String? = null,
) : RecyclerView.Adapter<ShopViewHolder>() {
    private val layoutInflaterHelper = LayoutInflaterHelper()

    /**
     * Holds the list last passed to setData and starts empty, so the adapter reports zero rows
     * until the first call.
     */
    private var shops: List<Shop> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val itemView = layoutInflaterHelper.inflate(R.layout.row_restaurant, parent, false)
        return ShopViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        holder.bindView(shops[position], listener, currency)
    }

    fun setData(shops: List<Shop>) {
        this.shops = shops
        // A full refresh is needed because the whole list is swapped at once; without it the
        // RecyclerView keeps drawing the old rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = shops.size
}
