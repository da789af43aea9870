package com.renretix.campaign

import com.google.gson.Gson
import com.renretix.campaign.models.Details
import com.renretix.campaign.screens.detail.CampaignDetailActivity
import com.renretix.wallet.RewardsScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** A channel's campaign detail as the channel's call to action opens it, under the app's start. */
class CampaignScreensTest : RewardsScreens(emptyList()) {

    @Test
    fun aCampaignsDetailShowsItsBenefitsAndTerms() {
        val details = Gson().fromJson("""{"items":[{"icon":"visa","description":"20% off with Visa"}],"tyc":"Until Sunday"}""", Details::class.java)
        source.startActivity(CampaignDetailActivity.getIntent(source, 31L, details))
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, next(source)).setup().get()
        assertTrue(shows(detail, "20% off with Visa"))
        assertTrue(shows(detail, "Until Sunday"))
    }
}
