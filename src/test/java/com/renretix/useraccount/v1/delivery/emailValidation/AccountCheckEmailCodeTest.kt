/*
 * Checks the screen that verifies an e-mailed code, with its view model, the CheckEmailCode action
 * and tracking wired by hand. The service fake records each checked code and answers through the
 * answer field, so a test can make the check succeed, fail or wait. The outcome is read from the
 * shared CurrentState, and tracked event types are collected by a Sender passed to
 * TrackingManager. Because the checkout state fake reports isDoingEmailValidation as true, the
 * screen behaves as inside the checkout and finishes after a success.
 */
package com.renretix.useraccount.v1.delivery.emailValidation

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.analytics.GoogleAnalytics
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.Sender
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.useraccount.v1.delivery.utils.tracking.EmailValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.CheckEmailCode
import com.renretix.useraccount.v1.domain.model.EmailValidationService
import com.renretix.useraccount.v1.domain.model.UserMetadata
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The e-mailed code: the check screen sends the code it was opened with, stores the outcome and,
 * inside the checkout, gives control back; a rejected code is stored as an error and tracked.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCheckEmailCodeTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    /**
     * Like a plain proxy fake, but a method whose name is in answers returns that value first;
     * matching is by name alone, so overloads share one answer.
     */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T

    private val checkedCodes = mutableListOf<String>()
    /**
     * Replaced by tests to make the check fail or hang; the default succeeds with user 7.
     */
    private var answer: (String) -> Single<UserMetadata> = { Single.just(UserMetadata("ana@mail.example", "android").apply { userId = 7 }) }
    /**
     * Registered as a single, so the screen writes its result into this same object and the test
     * reads emailValidationResult from it.
     */
    private val currentState = CurrentState()
    /**
     * Only the event type of each tracked event is kept.
     */
    private val sent = mutableListOf<String>()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // Holds the client id that saveGoogleClientId stores and googleClientId returns.
        var clientId = ""
        // Every Sender method but send does nothing, so only event types are observed.
        TrackingManager.init(object : Sender {
            override fun send(type: String, data: Map<String, Any?>, externalProperties: List<ExternalProperty>, sendTracking: Boolean) {
                sent += type
            }
            override suspend fun setExternalProperty(externalProperty: ExternalProperty, value: Any?, owner: String) = Unit
            override suspend fun setExternalProperties(vararg externalProperties: Pair<ExternalProperty, Any?>, owner: String) = Unit
            override fun setGlobal(type: Global, value: Any?) = Unit
            override fun setGlobals(vararg data: Pair<Global, Any?>) = Unit
            override fun logException(type: String, ex: Exception) = Unit
        }, GoogleAnalyticsTrackingHelper(GoogleAnalytics.getInstance(app), object : TrackingProperties {
            override val googleClientId get() = clientId
            override fun saveGoogleClientId(googleClientId: String) { clientId = googleClientId }
        }))
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<AppProperties>() }
                // isDoingEmailValidation answers true; every other boolean on this fake answers
                // false.
                single { fake<CheckoutStateRepository>(mapOf("isDoingEmailValidation" to true)) }
                single { currentState }
                single { EmailValidationGTMHandler() }
                single {
                    CheckEmailCode(object : EmailValidationService {
                        // The code is recorded after the answer is built, so a rejected code is
                        // still listed.
                        override fun check(code: String): Single<UserMetadata> = answer(code).also { checkedCodes += code }
                        override fun send(email: String): Single<Any> = Single.just(Any())
                    })
                }
                viewModel { CheckCodeViewModel() }
            })
        }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        // Tracking is cleared along with the schedulers and containers so the next test starts
        // with a new Sender.
        TrackingManager.clear()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * A bare activity is built only to give getIntent a context; setup runs the check, and idling
     * the main looper lets its result land.
     */
    private fun openWithCode(code: String): CheckCodeActivity {
        val source = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(CheckCodeActivity::class.java, CheckCodeActivity.getIntent(source, code)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aValidCodeIsStoredAsSuccessAndReturnsToTheCheckout() {
        val screen = openWithCode("4821")

        assertEquals(listOf("4821"), checkedCodes)
        assertEquals("SUCCESS", currentState.emailValidationResult)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPauseWhileTheCodeIsCheckedKeepsTheCheck() {
        // The subject holds the check open until onSuccess, so the pause and resume happen while
        // the result is still pending.
        val pending = SingleSubject.create<UserMetadata>()
        answer = { pending }
        val source = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(CheckCodeActivity::class.java, CheckCodeActivity.getIntent(source, "4821")).setup()
        screen.pause().resume()
        pending.onSuccess(UserMetadata("ana@mail.example", "android").apply { userId = 7 })
        shadowOf(Looper.getMainLooper()).idle()

        // SUCCESS after the late answer shows the check kept its subscription across the pause.
        assertEquals("SUCCESS", currentState.emailValidationResult)
    }

    @Test
    fun aRejectedCodeIsStoredAsAnError() {
        // Any error from the service counts as a rejected code.
        answer = { Single.error(RuntimeException("expired")) }
        openWithCode("0000")

        assertEquals("ERROR", currentState.emailValidationResult)
        assertTrue("email_validation_failed" in sent)
    }
}
