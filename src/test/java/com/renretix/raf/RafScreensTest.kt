/*
 * Opens refer a friend by following a "raf" deep link through RafDeepLinkHandler and building the
 * activity from the intent next(source) returns, with source, next, shows and server from
 * RewardsScreens. The path-to-JSON answers live in a companion list handed to RewardsScreens, so a
 * test can put a different answer first and must restore the list in finally. The tests read the
 * user's code from the advocate answer, copy it by tapping, and open the rules and terms screens
 * from the intents taps return.
 */
package com.renretix.raf

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.renretix.activities.LocalBackend
import com.renretix.activities.bottomInWindow
import com.renretix.activities.showsInWindow
import com.renretix.activities.tapped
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
class RafScreensTest : RewardsScreens(answers) {

    /**
     * Each call follows the link again and builds a new activity, so a changed answer list takes
     * effect.
     */
    private fun referAFriend(): ReferAFriendActivity {
        val link = DeeplinkBuilder().host("raf").build(false)
        source.getKoin().get<RafDeepLinkHandler>().evaluateAndExecute(source, null, link, false, false)
        // next(source) yields the intent the handler started, which becomes this activity's
        // intent.
        return Robolectric.buildActivity(ReferAFriendActivity::class.java, next(source)).setup().get()
    }

    @Test
    fun referAFriendShowsTheUsersCodeToShare() {
        val raf = referAFriend()
        assertTrue(shows(raf, "ANA42"))
        assertEquals("Invite your friends", raf.findViewById<TextView>(R.id.textTitle).text.toString())
        // Confirms the screen asked for "raf/advocate" rather than showing data from elsewhere.
        assertTrue(server.asked("raf/advocate"))
        // a finger's tap on the code shown copies it
        tapped(raf, R.id.textCode)
        assertEquals("ANA42", (raf.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theRulesAndTheTermsOpenFromReferAFriend() {
        val raf = referAFriend()
        assertTrue(shows(raf, "ANA42"))
        // The intent the rules row starts is used to build RulesActivity.
        val rules = Robolectric.buildActivity(RulesActivity::class.java, tapped(raf, R.id.viewRules)).setup().get()
        assertTrue(shows(rules, "Your friend orders first"))
        // the rules stand under their toolbar, and a finger on their terms button opens the terms
        assertTrue(showsInWindow(rules.findViewById(R.id.recyclerViewRules), bottomInWindow(rules.findViewById(R.id.toolbar))))
        // Waits until the terms button is shown before tapping it.
        LocalBackend.waitFor { rules.findViewById<View>(R.id.textViewTermsConditions).isShown }
        assertEquals(TermsConditionsActivity::class.java.name, tapped(rules, R.id.textViewTermsConditions).component?.className)
        // the terms row shows in the rules' place when there are none
        answers.add(0, "raf/advocate" to ADVOCATE.replace("\"rules\"", "\"none\""))
        // answers belongs to the companion and is shared by every test, so finally puts the
        // original answer back even when an assertion fails.
        try {
            val noRules = referAFriend()
            assertTrue(shows(noRules, "ANA42"))
            val terms = Robolectric.buildActivity(TermsConditionsActivity::class.java, tapped(noRules, R.id.viewTermsConditions)).setup().get()
            assertTrue(shows(terms, "One gift per friend"))
        } finally {
            answers.removeAt(0)
        }
    }

    private companion object {
        /**
         * Advocate answer with the gift code, one terms entry and one rule.
         */
        const val ADVOCATE = """{"title":"Invite your friends","description":"Both of you win","gift_code":"ANA42","shareable_text":"Use ANA42",""" +
            """"terms_and_conditions":[{"title":"Terms","description":"One gift per friend"}],"rules":[{"key":"1","text":"Your friend orders first"}]}"""
        /**
         * Mutable so a test can put a different answer for the same path in front.
         */
        val answers = mutableListOf("raf/advocate" to ADVOCATE)
    }
}
