/*
 * Fills a newsfeed category title row. At position 0 it shows the title in the primary text view,
 * and at any other position in the secondary one, hiding the unused view. The three-argument
 * bindView stores the position for intUI to read. The one-argument bindView reuses the last stored
 * position, which is 0 before any positional bind.
 */
package com.renretix.listadapters.newsfeed.viewholders

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.clickdelivery.android.domiciliosbogota.R
import com.renretix.models.models.newsfeed.NewsFeedItemWrapper
import com.renretix.models.tracking.NewsfeedDataTracking

/**
 * @description this class is the holder to wrap the title category in the newsfeed
 */
class NewsFeedTitleViewHolder(itemView: View) : NewsfeedItemViewHolder(itemView) {

    @BindView(R.id.newsfeed_category_title_primary)
    lateinit var tvCategoryTitlePrimary: TextView

    @BindView(R.id.newsfeed_category_title_secondary)
    lateinit var tvCategoryTitleSecondary: TextView

    private var mPosition: Int = 0

    private var title: NewsFeedItemWrapper? = null

    override fun setDataTracking(newsfeedDataTracking: NewsfeedDataTracking) {
        // NOT IMPLEMENTED
    }

    override fun bindView(viewModel: Any, position: Int, loaded: Boolean) {
        mPosition = position
        intUI(viewModel)
    }

    override fun bindView(viewModel: Any?) {
        intUI(viewModel)
    }

    private fun intUI(`object`: Any?) {
        // Any other model type leaves both views as they were.
        if (`object` is NewsFeedItemWrapper) {
            title = `object`
            if (mPosition == 0) {
                tvCategoryTitlePrimary.text = title?.titleName
                // The unused view is cleared as well as hidden, so a reused holder does not keep
                // the title from its previous bind.
                tvCategoryTitleSecondary.text = ""
                tvCategoryTitlePrimary.visibility = View.VISIBLE
                tvCategoryTitleSecondary.visibility = View.GONE
            } else {
                tvCategoryTitleSecondary.text = title!!.titleName
                tvCategoryTitlePrimary.text = ""
                tvCategoryTitleSecondary.visibility = View.VISIBLE
                tvCategoryTitlePrimary.visibility = View.GONE
            }
        }
    }
}
