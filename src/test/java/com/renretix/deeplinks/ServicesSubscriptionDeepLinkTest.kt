/*
 * Launches SubscriptionDeeplinkerActivity under Robolectric with a "program" extra and records
 * every NavigationCommandI call made through a proxy registered in Koin. Unlike the order-status
 * test, the sign-in state is not answered by UserProperties, whose proxy returns null for
 * everything. Instead, open() writes the user hash into Preferences before the graph starts. The
 * test then checks that the launch ends in a single shop-list navigation and the
 * session-not-started toast.
 */
package com.renretix.deeplinks

import android.content.Intent
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.properties.UserProperties
import com.renretix.deeplinks.activities.SubscriptionDeeplinkerActivity
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.Session
import com.renretix.utils.Preferences
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * A subscriptions link without a session tells the user and sends them to the shop list (a signed-in
 * user's link opening the account on its program is DeeplinksStartTest's).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesSubscriptionDeepLinkTest {

    private val navigations = mutableListOf<String>()
    /**
     * One Session instance is registered as the single in every graph this class builds.
     */
    private val session = Session()

    @After
    fun tearDown() {
        // Stopping both contexts lets the next test start Koin again without an error.
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun open(userHash: String, program: String) {
        PeyaGlobalContext.stop()
        stopKoin()
        // Preferences is initialised against the application before userHash is written.
        Preferences.init(RuntimeEnvironment.getApplication())
        // This stored hash is the sign-in state the activity sees; UserProperties below answers
        // nothing.
        Preferences.userHash = userHash
        val navigation = Proxy.newProxyInstance(NavigationCommandI::class.java.classLoader, arrayOf(NavigationCommandI::class.java)) { _, method, args ->
            navigations.add(method.name + args.drop(1).joinToString(",", "(", ")"))
            null
        } as NavigationCommandI
        // Every UserProperties method returns null, so nothing about the user comes from here.
        val user = Proxy.newProxyInstance(UserProperties::class.java.classLoader, arrayOf(UserProperties::class.java)) { _, _, _ -> null } as UserProperties
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { session }
                single { navigation }
                single { user }
            })
        }
        // program travels as a string extra, so "7" arrives as text.
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionDeeplinkerActivity::class.java).putExtra("program", program)
        // setup() runs create through resume, so navigation and toast have happened once this
        // returns.
        Robolectric.buildActivity(SubscriptionDeeplinkerActivity::class.java, intent).setup()
    }

    @Test
    fun withoutASessionTheUserIsToldAndGoesToTheShopList() {
        open(userHash = "", program = "7")

        assertEquals(listOf("gotoShopList()"), navigations)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.deeplink_session_not_started), ShadowToast.getTextOfLatestToast())
    }
}
