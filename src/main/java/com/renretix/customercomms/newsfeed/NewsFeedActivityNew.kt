package com.renretix.customercomms.newsfeed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renretix.R
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.notification_center.promotions.PromotionsFragment

/**
 * The news feed on the banners service (NavigationUtils.gotoNewsfeed while its flag is on, request
 * code 138): the promotions of the user's area, as the banners service gives them.
 */
class NewsFeedActivityNew : BaseInitializedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_feed_new)
        setTitle(R.string.notification_center_promotions)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.news_feed_new_container, PromotionsFragment()).commit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_up)
    }

    companion object {
        private const val SECTION = "section"

        @JvmStatic
        fun getIntent(activity: Activity, section: Boolean): Intent =
            Intent(activity, NewsFeedActivityNew::class.java).putExtra(SECTION, section)
    }
}
