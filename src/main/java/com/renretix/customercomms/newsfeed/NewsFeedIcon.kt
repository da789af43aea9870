/*
 * Toolbar view for the news feed. init inflates its layout and keeps the icon and badge,
 * updateState applies a model, and onNewsFeedState adjusts the badge when BannersManager answers.
 * updateState first sets the badge from isNew alone. When the entry is enabled and messages are
 * on, it registers this view as the manager's listener and requests the area's state. The callback
 * ORs a successful non-empty result into isNew, so a failed request never hides a badge that isNew
 * already showed.
 */
package com.renretix.customercomms.newsfeed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.renretix.customercomms.BannersManager
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.notification_center.R

/**
 * The launcher toolbar's news feed entry: shown while the news feed is on, marked while it has
 * something the user has not seen (the feed is new to them, or the area has promotions).
 */
class NewsFeedIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PeyaKoinComponent, BannersManager.NewsFeedStateListener {

    /**
     * NONE mode resolves without synchronization, which is only correct while a single thread
     * reads the property.
     */
    private val bannersManager: BannersManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<BannersManager>() }
    private val icon: ImageView
    private val badge: View
    private var isNew = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_newsfeed_icon, this, true)
        icon = findViewById(R.id.iv_newsfeed_icon)
        badge = findViewById(R.id.v_newsfeed_badge)
    }

    fun updateState(model: NewsFeedIconModel) {
        visibility = if (model.isEnabled) View.VISIBLE else View.GONE
        icon.setImageResource(if (model.feedIconState) R.drawable.ic_newsfeed_new_comms else R.drawable.ic_newsfeed_comms)
        // The feed counts as new only if the user has not seen it: new=true with hasOldNews=true
        // gives no badge from this step.
        isNew = model.new && !model.hasOldNews
        badge.visibility = if (isNew) View.VISIBLE else View.GONE
        if (model.isEnabled && model.feedMessagesEnabled) {
            bannersManager.newsFeedStateListener = this
            bannersManager.getNewsFeedState(model.areaId)
        }
    }

    override fun onNewsFeedState(hasBanners: Boolean, isSuccess: Boolean) {
        // isNew is kept from updateState so this answer can only add the badge; for example,
        // isNew=false with a failed request gives GONE.
        badge.visibility = if (isNew || (isSuccess && hasBanners)) View.VISIBLE else View.GONE
    }
}
