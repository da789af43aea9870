/*
 * Hosts a PromotionsFragment in its container under the promotions title. getIntent builds the
 * launching intent with a boolean section extra.
 */
package com.renretix.activities.newfeed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renretix.R;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.notification_center.promotions.PromotionsFragment;

/**
 * The news feed (legacy; NavigationUtils.gotoNewsfeed while the banner-service flag is off,
 * request code 138): the promotions of the user's area.
 */
public class NewsFeedActivity extends BaseInitializedActivity {

    public static final String SECTION = "section";

    public static Intent getIntent(Activity activity, boolean section) {
        Intent intent = new Intent(activity, NewsFeedActivity.class);
        intent.putExtra(SECTION, section);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed);
        setTitle(R.string.notification_center_promotions);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // PromotionsFragment, and replacing it would drop its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.news_feed_container, new PromotionsFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the closing transition uses these animations in place of the
        // default: the news feed slides out upward while the screen beneath uses no_change.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
    }
}
