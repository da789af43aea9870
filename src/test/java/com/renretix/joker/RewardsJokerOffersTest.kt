/*
 * Wires JokerDI onto a Koin graph whose backend and collaborators are in-process fakes, then
 * drives the whole joker path. JokerHelper loads offers into the Session's joker flow, and the
 * tier is computed from the cart amount. JokerAlarmManager schedules the end time, and
 * JokerViewModel turns the stored offers into the offers screen. Rx schedulers are trampolines, so
 * every call completes before it returns. Tracking goes to a Sender that records event types. The
 * order in setUp matters: the earlier context is stopped first, then tracking is set up, then the
 * core Koin modules, and only then CartDI and JokerDI.
 */
package com.renretix.joker

import android.app.AlarmManager
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.cart.service.di.CartDI
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.joker.businesslogic.managers.JokerAlarmManager
import com.renretix.joker.businesslogic.viewmodels.JokerViewModel
import com.renretix.joker.di.JokerDI
import com.renretix.joker.services.apiclient.JokerData
import com.renretix.joker.view.uimodels.JokerAlarmModel
import com.renretix.joker.view.uimodels.JokerOffersUIModel
import com.renretix.models.koin.ModelsDI
import com.renretix.models.models.Session
import com.renretix.models.models.joker.JokerBodyRequest
import com.renretix.models.models.joker.JokerFlow
import com.renretix.models.models.joker.JokerOffersRequest
import com.renretix.models.models.joker.JokerOffersResult
import com.renretix.models.models.joker.JokerResult
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.Sender
import com.renretix.tracking.internal.TrackingProperties
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The joker from JokerDI: the offers asked for start the joker (its token, offer and end, ten
 * minutes on), the tier the cart reaches is counted from the tiers, the alarm is set for its end,
 * and the joker's screen lists the offers in the country's currency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardsJokerOffersTest {

    /**
     * Records the type of every tracking event sent, in order. The test only checks that at least
     * one was sent.
     */
    private val events = mutableListOf<String>()

    /**
     * Fake JokerData that only answers getOffers. Any other call fails the test.
     */
    private val server = object : JokerData {
        override fun current(countryId: Int, jokerBodyRequest: JokerBodyRequest): Single<JokerResult> = error("not asked here")
        override fun book(offerId: Long, offerCode: Long, jokerBodyRequest: JokerBodyRequest): Single<JokerResult> = error("not asked here")
        override fun reject(offerId: Long, jokerBodyRequest: JokerBodyRequest): Single<JokerResult> = error("not asked here")
        // The result has offer id 9, token "tok", 600000 ms remaining, tiers starting at 100 and
        // 200, and one offer with code 3.
        override fun getOffers(jokerOffersRequest: JokerOffersRequest): Single<JokerOffersResult> = Single.just(
            Gson().fromJson(
                """{"id":9,"token":"tok","remainingTime":600000,"tiers":[{"amount":100,"discount":10},{"amount":200,"discount":30}],
                   "offers":[{"code":3,"shop":{"id":7,"name":"Pizza"}}]}""",
                JokerOffersResult::class.java
            )
        )
    }

    /**
     * Builds a dynamic proxy for interface T. Every call returns answer(method name), whatever its
     * arguments.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        // Both the app's global context and Koin are stopped so that graphs left by earlier tests
        // do not collide with this one.
        PeyaGlobalContext.stop()
        stopKoin()
        JokerFlow.isFinished = false
        val app = RuntimeEnvironment.getApplication()
        // Backs the Google client id that the tracking properties read and save within this test.
        var clientId = ""
        // TrackingManager needs a sender before the joker code starts tracking. This one counts
        // event types and ignores every other call.
        TrackingManager.init(object : Sender {
            override fun send(type: String, data: Map<String, Any?>, externalProperties: List<ExternalProperty>, sendTracking: Boolean) { events += type }
            override suspend fun setExternalProperty(externalProperty: ExternalProperty, value: Any?, owner: String) = Unit
            override suspend fun setExternalProperties(vararg externalProperties: Pair<ExternalProperty, Any?>, owner: String) = Unit
            override fun setGlobal(type: Global, value: Any?) = Unit
            override fun setGlobals(vararg data: Pair<Global, Any?>) = Unit
            override fun logException(type: String, ex: Exception) = Unit
        }, GoogleAnalyticsTrackingHelper(GoogleAnalytics.getInstance(app), object : TrackingProperties {
            override val googleClientId get() = clientId
            override fun saveGoogleClientId(googleClientId: String) { clientId = googleClientId }
        }))
        ModelsDI.init(app)
        val paymentState = PaymentState()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = server as T
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
                single<TaskScheduler> { TaskSchedulerImpl() }
                factory<ErrorHandler> { ErrorHandlerImpl(answering { null }) }
                // Both named schedulers run work on the calling thread. This makes loadOffers
                // answer before it returns, so loaded can be checked straight away.
                factory<Scheduler>(named("ioScheduler")) { Schedulers.trampoline() }
                factory<Scheduler>(named("threadScheduler")) { Schedulers.trampoline() }
                // Only getPaymentState returns a value, which is one PaymentState shared for the
                // whole test. Every other method returns null.
                single { answering<PaymentStateRepository> { if (it == "getPaymentState") paymentState else null } }
                single { answering<ErrorManagerI> { null } }
                single { answering<NavigationCommandI> { null } }
            })
        }
        // CartDI and JokerDI load their modules into the Koin context that was just started, so
        // they must come after startKoinPeya.
        CartDI.init(app)
        JokerDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
        JokerFlow.isFinished = false
        JokerFlow.isAccepted = false
    }

    /**
     * Resolves from the app's global Koin context, which is the one JokerDI loaded into.
     */
    private inline fun <reified T> koinGet(): T = PeyaGlobalContext.get().koin.get()

    @Test
    fun theOffersStartTheJokerAndItsScreenListsThem() {
        val session = koinGet<Session>()
        var loaded: Boolean? = null
        // Taken before the load, so the finish time can be bounded on both sides.
        val before = System.currentTimeMillis()

        koinGet<JokerHelper>().loadOffers(object : JokerHelper.JokerHelperCallback {
            override fun onOffersLoaded(success: Boolean) { loaded = success }
        }, JokerOffersRequest())

        assertEquals(true, loaded)
        val flow = session.getJokerFlow()
        assertEquals("tok", flow.token)
        assertEquals(9L, flow.offerId)
        // The finish time is the load time plus the 600000 ms remaining, which is ten minutes. It
        // must fall between before + 600000 and now + 600000.
        assertTrue(flow.finishTime in before + 600_000..System.currentTimeMillis() + 600_000)
        // 99 is below the first tier's amount of 100, so no tier is reached: 0.
        assertEquals(0, koinGet<JokerHelper>().getTierNumber(99.0))
        // 250 reaches both the 100 and the 200 tiers, so the tier number is 2.
        assertEquals(2, koinGet<JokerHelper>().getTierNumber(250.0))

        val app = RuntimeEnvironment.getApplication()
        koinGet<JokerAlarmManager>().setAlarmToFinish(app, JokerAlarmModel(flow.finishTime))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarm is scheduled for exactly the flow's finish time.
        assertEquals(flow.finishTime, alarms.nextScheduledAlarm!!.triggerAtTime)

        val viewModel = koinGet<JokerViewModel>()
        viewModel.init()
        assertEquals(JokerViewModel.JokerViewState.OFFERS, viewModel.jokerViewState.value)
        // All offers are grouped into a single list item, whose offer codes must be just 3.
        val offers = viewModel.jokerListModel.value!!.list.single() as JokerOffersUIModel
        assertEquals(listOf(3L), offers.offers.map { it.code })
        // The load or the view model must have sent at least one tracking event through the
        // recording sender.
        assertTrue(events.isNotEmpty())
    }
}
