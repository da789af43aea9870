/*
 * Checks which stamp screen the stamps navigation command opens, depending on the global
 * StampsConfiguration.refactorEnabled toggle. Each test calls gotoStamps on the base class's
 * source, takes the started intent through next, and builds that activity with Robolectric. The
 * base RewardsScreens is given one canned "stamps" answer holding a single card, so the refactored
 * screen has one shop to show. The toggle is process-wide, so it is reset after every test.
 */
package com.renretix.stamps

import com.renretix.activities.StampsConfiguration
import com.renretix.activities.UserStampsActivity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import com.renretix.stamps.view.activities.StampsActivity
import com.renretix.wallet.RewardsScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The stamp cards as the side menu opens them (the refactored screen), under the app's start. */
class StampsScreensTest : RewardsScreens(
    listOf("stamps" to """{"data":[{"restaurantId":12,"businessType":"restaurant","name":"Pizza Uno","logo":"logo2","expirationDate":"01/12/2026","count":5,"needed":10,"expired":false}]}""")
) {

    /**
     * refactorEnabled is a static switch shared by every test in the process, so it is put back to
     * false here; otherwise it would stay true after the second test and change which screen later
     * gotoStamps calls open.
     */
    @After
    fun oldScreen() {
        StampsConfiguration.refactorEnabled = false
    }

    @Test
    fun theLegacyStampsScreensButtonSaysWhereItGoes() {
        // No toggle is set in this test, so gotoStamps runs with whatever value refactorEnabled
        // holds, which is false once any earlier test's @After has run.
        source.getKoin().get<NavigationCommandI>().gotoStamps(source, false)
        // The activity is built directly as UserStampsActivity from the started intent, so this
        // test checks only what that screen shows, not the intent's target class.
        val stamps = Robolectric.buildActivity(UserStampsActivity::class.java, next(source)).setup().get()
        assertTrue(shows(stamps, stamps.getString(R.string.stamps_go_to_shop)))
    }

    @Test
    fun theStampCardsOfEachShopAreShown() {
        // This must be set before gotoStamps, because the navigation command reads the toggle when
        // it builds the intent.
        StampsConfiguration.refactorEnabled = true
        source.getKoin().get<NavigationCommandI>().gotoStamps(source, false)
        val opened = next(source)
        // The target class is checked on the intent itself, before the activity is built, so a
        // wrong target fails here rather than inside buildActivity.
        assertEquals(StampsActivity::class.java.name, opened.component!!.className)
        val stamps = Robolectric.buildActivity(StampsActivity::class.java, opened).setup().get()
        // The shown shop name comes from the "name" field of the single card in the canned stamps
        // answer.
        assertTrue(shows(stamps, "Pizza Uno"))
    }
}
