package com.renretix.campaign

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.renretix.R
import com.renretix.activities.LocalBackend
import com.renretix.activities.laidOut
import com.renretix.activities.navigationButton
import com.renretix.activities.tapped
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.google.android.material.appbar.AppBarLayout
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * A channel's campaign detail under the app's start: a channel opened from a campaign's link (its shops answered) asks
 * the campaign's details of the service, its call to action shows, and a tap opens the detail with them.
 */
class CampaignScreensTest : RewardsScreens(listOf(
    "campaigns/31/details" to """{"details":{"header":{"title":"Visa week","description":"Pay with Visa"},"disclaimer":"Uruguayan cards",
        "items":[{"icon":"visa","description":"20% off with Visa"}],"tyc":"Until Sunday"}}""",
    "search/restaurants" to """{"shops":[{"id":12,"name":"Sushi Dos","businessType":"RESTAURANT","deliveryType":"DELIVERY","opened":1,"nextHour":"2026-12-17T12:00:00",
        "deliveryTime":"20 - 35","shippingAmount":50.0,"shippingAmountIsPercentage":false,"generalScore":4.5,"variableShippingFee":false,"channels":[]}],
        "numberOfRestaurantsInvolvedInQuery":1}"""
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
        val cta = screen.findViewById<TextView>(R.id.campaignDetailCta)
        LocalBackend.waitFor { cta.visibility == View.VISIBLE }
        assertTrue(server.asked("campaigns/31/details") && shows(screen, "Sushi Dos"))
        // the call to action reads on any channel colour (its own opaque pill under its text) and takes a finger
        assertTrue(ColorUtils.calculateContrast(cta.currentTextColor, (cta.background as GradientDrawable).color!!.defaultColor) >= 4.5)
        assertTrue(cta.height >= 48 * screen.resources.displayMetrics.density)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, tapped(screen, cta)).setup().get()
        assertTrue(shows(detail, "20% off with Visa"))
        assertTrue(shows(detail, "Until Sunday"))
        // it reads in order: the header's title and description, then disclaimer, items and terms, each under its separator
        val tops = listOf(R.id.campaign_detail_header_title, R.id.campaign_detail_header_description, R.id.campaign_detail_separator_disclaimer,
            R.id.campaign_detail_disclaimer, R.id.campaign_detail_separator_items, R.id.campaign_detail_items_recycler_view,
            R.id.campaign_detail_separator_tyc, R.id.campaign_detail_tyc).map { IntArray(2).also { at -> detail.findViewById<View>(it).getLocationInWindow(at) }[1] }
        assertEquals(tops.sorted().distinct(), tops)
        // a finger's tap on the cross closes it
        tapped(detail, laidOut(detail.window.decorView).findViewById(R.id.campaign_detail_cross_icon))
        assertTrue(detail.isFinishing)

        // a finger on the channel's back closes it: the round icon over its expanded header (no title yet), then, on the
        // channel opened again, the arrow with the channel's name once the header is collapsed
        val expanded = laidOut(screen.window.decorView).findViewById<Toolbar>(R.id.toolbar)
        assertEquals("", expanded.title.toString())
        tapped(screen, navigationButton(expanded))
        assertTrue(screen.isFinishing)
        val again = Robolectric.buildActivity(ChannelsActivity::class.java, screen.intent).setup().get()
        assertTrue(shows(again, "Sushi Dos"))
        again.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        val collapsed = laidOut(again.window.decorView).findViewById<Toolbar>(R.id.toolbar)
        assertEquals("2x1", collapsed.title.toString())
        tapped(again, navigationButton(collapsed))
        assertTrue(again.isFinishing)
    }
}
