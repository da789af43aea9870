package com.renretix.raf

import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.di.ext.getKoin
import com.renretix.raf.delivery.deeplinks.RafDeepLinkHandler
import com.renretix.raf.delivery.referafriend.ReferAFriendActivity
import com.renretix.raf.delivery.rules.RulesActivity
import com.renretix.raf.delivery.termsconditions.TermsConditionsActivity
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.wallet.RewardsScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Refer a friend as the side menu opens it (its "raf" link), its rules and its terms, under the app's start. */
class RafScreensTest : RewardsScreens(
    listOf(
        "raf/advocate" to """{"title":"Invite your friends","description":"Both of you win","gift_code":"ANA42","shareable_text":"Use ANA42",""" +
            """"terms_and_conditions":[{"title":"Terms","description":"One gift per friend"}],"rules":[{"key":"1","text":"Your friend orders first"}]}"""
    )
) {

    private fun referAFriend(): ReferAFriendActivity {
        val link = DeeplinkBuilder().host("raf").build(false)
        source.getKoin().get<RafDeepLinkHandler>().evaluateAndExecute(source, null, link, false, false)
        return Robolectric.buildActivity(ReferAFriendActivity::class.java, next(source)).setup().get()
    }

    @Test
    fun referAFriendShowsTheUsersCodeToShare() {
        val raf = referAFriend()
        assertTrue(shows(raf, "ANA42"))
        assertEquals("Invite your friends", raf.findViewById<TextView>(R.id.textTitle).text.toString())
        assertTrue(server.asked("raf/advocate"))
    }

    @Test
    fun theRulesAndTheTermsOpenFromReferAFriend() {
        val raf = referAFriend()
        assertTrue(shows(raf, "ANA42"))
        raf.findViewById<LinearLayout>(R.id.viewRules).performClick()
        val rules = Robolectric.buildActivity(RulesActivity::class.java, next(raf)).setup().get()
        assertTrue(shows(rules, "Your friend orders first"))
        raf.findViewById<LinearLayout>(R.id.viewTermsConditions).performClick()
        val terms = Robolectric.buildActivity(TermsConditionsActivity::class.java, next(raf)).setup().get()
        assertTrue(shows(terms, "One gift per friend"))
    }
}
