/*
 * Shows a list of verticals in onboarding view holders, using a layout chosen at run time. setData
 * must run before the RecyclerView queries the adapter, because verticals and onClick are lateinit
 * and reading them unset throws. Each holder gets the image URL provider and the click callback
 * when it is created, and each bind passes it the vertical at its position.
 */
package com.renretix.shoplist.ui.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.utils.ui.LayoutInflaterHelper
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shoplist.ui.adapter.viewholder.OnboardingViewHolder
import javax.inject.Inject
import org.koin.core.inject

class OnboardingAdapter @Inject constructor() :
    RecyclerView.Adapter<OnboardingViewHolder>(), PeyaKoinComponent {

    private val imageUrlProvider: ImageUrlProvider by inject()
    private val layoutInflaterHelper: LayoutInflaterHelper by inject()

    /**
     * Zero until setData supplies a layout resource; onCreateViewHolder inflates whatever value
     * this holds.
     */
    @LayoutRes
    var layout: Int = 0
    lateinit var verticals: List<Vertical>
    lateinit var onClick: (Vertical) -> Unit

    fun setData(
        verticals: List<Vertical>,
        @LayoutRes
        layout: Int,
        onClick: (Vertical) -> Unit
    ) {
        // No change notification is sent here, so a caller that replaces data on an attached
        // adapter must trigger the refresh itself.
        this.verticals = verticals
        this.onClick = onClick
        this.layout = layout
    }

    override fun getItemCount(): Int = if (verticals.isNullOrEmpty()) 0 else verticals.size

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(verticals[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val view = layoutInflaterHelper.inflate(layout, parent, false)
        // The callback is captured per holder, so holders created before a later setData keep the
        // earlier onClick.
        return OnboardingViewHolder(view, imageUrlProvider, onClick)
    }
}
