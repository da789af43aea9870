/*
 * Shows banners in a horizontal RecyclerView that snaps page by page and swaps a shimmer
 * placeholder for the list once data arrives. The init block sets the layout params and calls
 * defaultConfiguration, which creates the adapter, attaches the layout manager, scroll listener
 * and snap helper, and hides the list. bind hands the model's configuration and banners to the
 * adapter, then fades the shimmer out and the list in. setPageListener forwards a page listener to
 * the adapter.
 */
package com.renretix.detail.views.cell.branded

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.adapters.pager.PageItemListener
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.fadeIn
import com.renretix.baseui.extensions.fadeOut
import com.renretix.detail.databinding.LayoutBannerCarouselBinding
import com.renretix.detail.entities.ui.BannerCarouselUiModel
import com.renretix.detail.entities.ui.BannerUiModel
import com.renretix.detail.views.adapter.BannerCarouselAdapter

class BannerCarouselView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseDataBindingComponent<BannerCarouselUiModel, BannerUiModel, LayoutBannerCarouselBinding>(
    context,
    attrs,
    defStyleAttr
) {

    private lateinit var adapter: BannerCarouselAdapter
    private var pageItemListener: PageItemListener<BannerUiModel>? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): LayoutBannerCarouselBinding {
        return LayoutBannerCarouselBinding.inflate(from, this, true)
    }

    override fun defaultConfiguration() {
        super.defaultConfiguration()
        adapter = BannerCarouselAdapter()
        binding.recyclerBanner.apply {
            layoutManager = LinearLayoutManager(this@BannerCarouselView.context, RecyclerView.HORIZONTAL, false)
            // Inside apply, plain adapter would mean the RecyclerView's own property, so the
            // qualified this is needed to reach the field.
            adapter = this@BannerCarouselView.adapter
        }
        adapter.addScrollListener(binding.recyclerBanner)
        adapter.attachOnPagerSnapHelper(binding.recyclerBanner)
        // The list stays hidden until the first bind fades it in.
        binding.recyclerBanner.fadeOut()
    }

    fun setPageListener(pageItemListener: PageItemListener<BannerUiModel>) {
        this.pageItemListener = pageItemListener
        adapter.setPageItemListener(pageItemListener)
    }

    override fun bind(model: BannerCarouselUiModel) {
        adapter.setBannerConfiguration(model.bannerConfiguration)
        adapter.submitList(model.banners)
        // fadeIn is passed as the block to fadeOut, so the list is only shown from inside the
        // shimmer's fade-out call.
        binding.shimmerContainer.fadeOut {
            binding.recyclerBanner.fadeIn()
        }
    }

}
