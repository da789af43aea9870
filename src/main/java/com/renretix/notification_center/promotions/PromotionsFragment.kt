/*
 * Once its view exists, the fragment registers as the banners manager's news-feed listener and
 * requests the feed for the area. The result arrives in onNewsFeedBanners, which rebuilds the
 * list. The binding and the listener registration last as long as the view: onDestroyView
 * unregisters and drops the binding, and a result that arrives with no view is ignored.
 * Dependencies come from Koin lazily, without locking, so they must first be read on a single
 * thread.
 */
package com.renretix.notification_center.promotions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.setVisible
import com.renretix.customercomms.BannersManager
import com.renretix.customercomms.newsfeed.NewsFeedBannerRenderer
import com.renretix.customercomms.newsfeed.NewsFeedCategoryRenderer
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.newsfeed.NewsFeedItem
import com.renretix.notification_center.databinding.FragmentPromotionsBinding

/**
 * The news feed of the user's area: each category's title and its promotions; a tapped promotion
 * opens its link. Pulling down loads it again; with nothing to show, the empty view shows.
 */
class PromotionsFragment : Fragment(), PeyaKoinComponent, BannersManager.NewsFeedBannersListener {

    private val bannersManager: BannersManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<BannersManager>() }
    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LocationDataRepository>() }
    private val adapter: RendererAdapter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<RendererAdapter>() }
    private var binding: FragmentPromotionsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPromotionsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.addRenderer(NewsFeedCategoryRenderer())
        adapter.addRenderer(NewsFeedBannerRenderer().apply {
            // A tap on a banner whose deep link is null or empty does nothing; any other link is
            // opened with ACTION_VIEW.
            onBannerClick = { banner ->
                val link: String? = banner.deepLink
                if (!link.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        })
        binding?.rvNewsFeed?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PromotionsFragment.adapter
        }
        binding?.swipeRefreshLayout?.setOnRefreshListener { load() }
        bannersManager.newsFeedBannersListener = this
        load()
    }

    private fun load() {
        // Uses the selected area's id, or falls back to the repository's areaId when no area is
        // selected.
        bannersManager.getNewsFeedBanners(locationDataRepository.selectedArea?.id ?: locationDataRepository.areaId.toLong())
    }

    override fun onNewsFeedBanners(newsFeedItems: MutableList<NewsFeedItem>, isSuccess: Boolean) {
        val binding = binding ?: return
        // Stops the spinner for both pull-to-refresh and the first load.
        binding.swipeRefreshLayout.isRefreshing = false
        // Feed items with a null or empty banner list are dropped, and each remaining item is
        // followed by its banners. For example, category A with banners a1 and a2 and category B
        // with none gives [A, a1, a2].
        val items = newsFeedItems.filter { !(it.banners as List<*>?).isNullOrEmpty() }
            .flatMap { item -> listOf<Any>(item) + item.banners }
        adapter.clear()
        adapter.addItems(items)
        // Exactly one of the empty view and the list is visible.
        binding.emptyLayout.root.setVisible(items.isEmpty())
        binding.rvNewsFeed.setVisible(items.isNotEmpty())
    }

    override fun onDestroyView() {
        // Unregistering keeps later results from reaching a destroyed view. onNewsFeedBanners also
        // returns early once the binding is null.
        bannersManager.newsFeedBannersListener = null
        binding = null
        super.onDestroyView()
    }
}
