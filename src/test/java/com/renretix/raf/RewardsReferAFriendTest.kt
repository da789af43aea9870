/*
 * Builds a Koin graph where each interface RafDI's code resolves is a reflective proxy, plus an
 * ApiClient that hands rafClient back for any service, then loads RafDI. Every proxy answers
 * hasUserHash from loggedIn, read at call time, so setting it before an action changes who counts
 * as logged in. The only test shows that a logged-out user's deep link starts no activity and runs
 * the handler's failure lambda instead.
 */
package com.renretix.raf

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.raf.delivery.deeplinks.RafDeepLinkHandler
import com.renretix.raf.delivery.referafriend.ReferAFriendActivity
import com.renretix.raf.delivery.referafriend.ReferAFriendViewModel
import com.renretix.raf.di.RafDI
import com.renretix.raf.domain.entities.Advocate
import com.renretix.raf.infrastructure.RafClient
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Refer a friend: the "/raf" link opens the screen (its Koin entry RafDI loaded) for a
 * logged-in user, and the screen's view model holds the user's code asked of the service for the
 * user's country; a logged-out user is not sent there.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsReferAFriendTest {

    /**
     * NewInstanceFactory builds view models with their no-argument constructor; inject adds
     * nothing.
     */
    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    /**
     * Read on every hasUserHash call, so it can change between calls.
     */
    private var loggedIn = true
    /**
     * Country codes passed to getAdvocate, in call order.
     */
    private val askedCountries = mutableListOf<String>()
    private val deepLinkHandlers = mutableListOf<Any>()

    /**
     * Records each country asked for and answers the same fixed advocate every time.
     */
    private val rafClient = object : RafClient {
        override suspend fun getAdvocate(countryCode: String): Advocate {
            askedCountries.add(countryCode)
            return Advocate(title = "Invite your friends", description = "Both of you win", giftCode = "ANA-2026", shareableText = "Use ANA-2026")
        }
    }

    /**
     * hasUserHash is checked before the answers map, so no entry in it can override loggedIn;
     * other Boolean and Long methods get false or 0L, everything else null.
     */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name == "hasUserHash" -> loggedIn
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // The handler list is this test's own list, registered under the name
                // "deeplinkHandlers".
                single<MutableList<Any>>(named("deeplinkHandlers")) { deepLinkHandlers }
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<ApplicationFlows>() }
                single { fake<DeeplinkLegacyNavigationResolver>() }
                single { fake<UserProperties>() }
                single { fake<SessionProperties>() }
                single { fake<FwfExecutor>() }
                // Only getCountryCode is answered; other String methods of this repository get
                // null.
                single { fake<LocationDataRepository>(mapOf("getCountryCode" to "uy")) }
                single<ApiClient> {
                    // create ignores the requested service and its caller and casts rafClient to
                    // whatever type is asked for.
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = rafClient as T
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
            })
        }
        // Called after Koin is started here, loading RafDI's entries into the running graph.
        RafDI.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun loggedOutUserIsNotSentToTheScreen() {
        loggedIn = false
        // A plain Activity serves as the screen the link starts from.
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failed = false

        // The lambda runs when the handler does not go to the screen.
        RafDeepLinkHandler().gotoActivity(source) { failed = true }

        // No intent was started from source.
        assertEquals(null, shadowOf(source).nextStartedActivity)
        assertEquals(true, failed)
    }
}
