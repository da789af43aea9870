/*
 * Shows a titled, optionally branded swimlane of upselling products that snaps one page at a time.
 * setData wires the injected adapter to the list together with a PagerSnapHelper and a page
 * indicator. update later only swaps the adapter's product list. Injection runs in init, so the
 * adapter exists before setData uses it.
 */
package com.renretix.upselling

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.extensions.setGone
import com.renretix.extensions.setVisible
import com.renretix.extensions.getUiComponent
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import javax.inject.Inject

class UpsellingSwimlaneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var upsellingSwimlaneAdapter: UpsellingSwimlaneAdapter

    init {
        context.getUiComponent().inject(this)
        inflate(context, R.layout.upselling_swimlane, this)
    }

    fun setData(
        upsellingMenuProduct: List<MenuProduct>,
        logo: String?,
        title: String?,
        currency: String,
        shop: Shop,
        onClick: ((MenuProduct, Int) -> Unit)? = null) {

        // An empty list returns without touching any view, so the earlier content, title and logo
        // stay as they were.
        if (upsellingMenuProduct.isNotEmpty()) {
            val helper: SnapHelper = PagerSnapHelper()
            upsellingSwimlaneAdapter.loadData(upsellingMenuProduct, currency, shop, onClick)
            findViewById<RecyclerView>(R.id.recyclerViewUpselling).adapter = upsellingSwimlaneAdapter
            // Clearing the fling listener lets attachToRecyclerView succeed when setData runs
            // again, since a SnapHelper throws IllegalStateException if a listener is already set.
            findViewById<RecyclerView>(R.id.recyclerViewUpselling).onFlingListener = null
            helper.attachToRecyclerView(findViewById(R.id.recyclerViewUpselling))
            findViewById<ScrollingPagerIndicator>(R.id.recyclerViewUpsellingIndicator).attachToRecyclerView(findViewById(R.id.recyclerViewUpselling))

            // The indicator is shown only for two or more products, so a single card has none.
            findViewById<ScrollingPagerIndicator>(R.id.recyclerViewUpsellingIndicator).setVisible(upsellingMenuProduct.size > 1)

            // A null title keeps the layout's existing text.
            title?.let { findViewById<TextView>(R.id.textViewTitle).text = title }

            logo?.let { logoUrl ->
                val imageLogoUrl = String.format("https://images.shop.example/image/app/up-selling/%1\$s?quality=80&webp=1", logoUrl)
                findViewById<ImageView>(R.id.imageViewBrandedIcon).load(imageLogoUrl) {
                    placeholder(R.drawable.popular_dishes_market)
                    error(R.drawable.no_photo_placeholder_45)
                    // Visibility follows the load result, so a failed logo hides the icon rather
                    // than leaving the error drawable on screen.
                    onSuccess { findViewById<ImageView>(R.id.imageViewBrandedIcon).setVisible() }
                    onError { findViewById<ImageView>(R.id.imageViewBrandedIcon).setGone() }
                }
            }

        }
    }

    fun update(upsellingMenuProduct: List<MenuProduct>) {
        upsellingSwimlaneAdapter.update(upsellingMenuProduct)
    }
}
