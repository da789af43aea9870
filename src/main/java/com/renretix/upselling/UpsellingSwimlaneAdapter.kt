/*
 * Supplies upselling product cards to a RecyclerView. loadData stores the products, currency, shop
 * and click callback. Each holder gets the callback and currency when it is created, and each bind
 * passes it a product, the shop and an image URL provider. loadData must run before any holder is
 * created or bound, because currency and shop are lateinit.
 */
package com.renretix.upselling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import org.koin.core.get
import javax.inject.Inject

class UpsellingSwimlaneAdapter @Inject constructor() : RecyclerView.Adapter<UpsellingItemViewHolder>(), PeyaKoinComponent {

    lateinit var currency: String
        private set
    var onClick: ((MenuProduct, Int) -> Unit)? = null
        private set
    lateinit var shop: Shop
        private set

    var products: List<MenuProduct> = mutableListOf()
        private set

    /**
     * Resolved from Koin when the adapter is constructed.
     */
    private val imageUrlProvider: ImageUrlProvider = get()

    /**
     * Does not notify observers, so call it before attaching the adapter. Later calls leave
     * holders that already exist with the old callback and currency.
     */
    fun loadData(
        products: List<MenuProduct>,
        currency: String,
        shop: Shop,
        onClick: ((MenuProduct, Int) -> Unit)? = null,
    ) {
        this.products = products
        this.onClick = onClick
        this.currency = currency
        this.shop = shop
    }

    fun update(products: List<MenuProduct>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    /**
     * Exactly one product gives type 1, so single-card holders are pooled apart from multi-card
     * ones.
     */
    override fun getItemViewType(position: Int) = if (products.size == 1) 1 else 0

    override fun onBindViewHolder(holder: UpsellingItemViewHolder, position: Int) {
        val product = products[position]

        holder.bind(
            menuProduct = product,
            shop = shop,
            position = position,
            imageUrlProvider = imageUrlProvider
        )

        if (products.size == 1)
            holder.setOnlyCardMode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpsellingItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return UpsellingItemViewHolder(layoutInflater.inflate(R.layout.upselling_item, parent, false)).also {
            it.loadData(onClick, currency)
        }
    }
}
