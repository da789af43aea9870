package com.renretix.loyalties

import com.renretix.R
import android.app.Activity
import android.widget.TextView
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.my_account.navigation.LegacyAccountFlow
import com.renretix.di.ext.getKoin
import com.renretix.loyalties.activities.AllianceDetailActivity
import com.renretix.loyalties.activities.MyAccountActivity
import com.renretix.loyalties.activities.SubscriptionDocumentActivity
import com.renretix.loyalties.activities.SubscriptionsActivity
import com.renretix.models.enums.Origin
import com.renretix.models.models.loyalty.LoyaltyDocument
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.wallet.RewardsScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The account and its loyalty alliances as the app opens them, under its own start. */
class LoyaltiesScreensTest : RewardsScreens(listOf("loyalties/subscriptions" to """{"subscriptions":[]}""")) {

    private val documents = listOf(LoyaltyDocument("DNI", "1", 1), LoyaltyDocument("Passport", "2", 1))
    private val miles = ProgramSubscriptionResult(LoyaltyProgram(id = "MILES", name = "Miles", status = true, documents = documents))

    @Test
    fun aSubscribedAllianceShowsItsDetail() {
        source.getKoin().get<NavigationCommandI>().gotoSubscribedAllianceActivity(source, miles.copy(subscribed = true), Origin.MY_ACCOUNT)
        val detail = Robolectric.buildActivity(AllianceDetailActivity::class.java, next(source)).setup().get()
        assertTrue(shows(detail, "Miles"))
    }
}
