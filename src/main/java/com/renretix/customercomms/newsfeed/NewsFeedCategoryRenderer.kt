/*
 * Renders a news feed category header: create inflates the title card, and bind refills it from
 * the given item whenever a row is bound or reused.
 */
package com.renretix.customercomms.newsfeed

import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.models.models.newsfeed.NewsFeedItem
import com.renretix.notification_center.R
import com.renretix.notification_center.databinding.CardviewNewsfeedCategoryTitleBinding

/** The title of a news feed category, with how many promotions it holds. */
class NewsFeedCategoryRenderer : ViewRenderer<NewsFeedItem, View>(NewsFeedItem::class) {

    override fun create(parent: ViewGroup): View = inflate(R.layout.cardview_newsfeed_category_title, parent)

    override fun bind(view: View, model: NewsFeedItem, position: Int) {
        // Binds to the passed view on every call instead of keeping a binding, so the view must
        // come from cardview_newsfeed_category_title.
        val binding = CardviewNewsfeedCategoryTitleBinding.bind(view)
        binding.newsfeedCategoryTitlePrimary.text = model.categoryName
        // The banner count is passed twice, once to pick the plural form and once as the format
        // argument; for example, 3 banners selects the locale's form for 3 and prints 3.
        binding.newsfeedCategoryTitleSecondary.text = view.resources.getQuantityString(
            R.plurals.newsfeed_category_promotions, model.banners.size, model.banners.size
        )
    }
}
