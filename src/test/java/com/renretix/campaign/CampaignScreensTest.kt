package com.renretix.campaign

import android.view.View
import com.renretix.R
import com.renretix.activities.LocalBackend
import com.renretix.activities.laidOut
import com.renretix.activities.tapped
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.campaign.screens.detail.CampaignDetailActivity
import com.renretix.customercomms.channels.ChannelsActivity
import com.renretix.di.ext.getKoin
import com.renretix.funwithflags.Features
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLink
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.shopping.Channel
import com.renretix.wallet.RewardsScreens
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * A channel's campaign detail under the app's start: a channel opened from a campaign's link asks the campaign's
 * details of the service, its call to action shows, and a tap opens the detail with them.
 */
class CampaignScreensTest : RewardsScreens(listOf(
    "campaigns/31/details" to """{"details":{"items":[{"icon":"visa","description":"20% off with Visa"}],"tyc":"Until Sunday"}}"""
)) {

    @After
    fun flagOff() = FunWithFlags.getInstance().setFeature(Features.ANDROID_CAMPAIGN_DETAILS_CHANNEL.value, null)

    @Test
    fun aCampaignsDetailShowsItsBenefitsAndTerms() {
        FunWithFlags.getInstance().setFeature(Features.ANDROID_CAMPAIGN_DETAILS_CHANNEL.value, FWFResult(true, null, null, false))
        source.getKoin().get<Session>().deepLink = DeepLink().apply { campaignId = 31L }
        val channel = Channel().apply { id = 4; name = "2x1"; keyName = "two_for_one"; description = "Two for the price of one"; color = "#E53935" }
        source.getKoin().get<NavigationCommandI>().goToChannelDetails(source, channel, emptyList(), emptyList(), RestaurantsForFilterQueryParameters())
        val screen = Robolectric.buildActivity(ChannelsActivity::class.java, next(source)).setup().get()
        val cta = screen.findViewById<View>(R.id.campaignDetailCta)
        LocalBackend.waitFor { cta.visibility == View.VISIBLE }
        assertTrue(server.asked("campaigns/31/details"))
        cta.performClick()
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, next(screen)).setup().get()
        assertTrue(shows(detail, "20% off with Visa"))
        assertTrue(shows(detail, "Until Sunday"))
        // a finger's tap on the cross closes it
        tapped(detail, laidOut(detail.window.decorView).findViewById(R.id.campaign_detail_cross_icon))
        assertTrue(detail.isFinishing)
    }
}
