/*
 * Builds the stamps screen's Koin graph from fakes and lets StampsDI.init add its own definitions.
 * Proxies stand in for the scheduler, error manager and navigation. The ApiClient returns a
 * StampsServices whose deferred completes from `answer`, and the ApiManager awaits it blocking and
 * maps a failure to a ServiceError. load resolves a StampsViewModel, calls getStamps and idles the
 * main looper so posted LiveData values are set before the assertions read them.
 */
package com.renretix.stamps

import android.os.Looper
import android.view.View
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.errors.ServiceError
import com.renretix.models.models.Session
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.stamps.businesslogic.viewmodels.StampsViewModel
import com.renretix.stamps.di.StampsDI
import com.renretix.stamps.services.apiclient.StampsServices
import com.renretix.stamps.services.dtos.Stamp
import com.renretix.stamps.services.dtos.StampsListResponse
import com.renretix.stamps.view.uimodels.HeaderStampUi
import com.renretix.stamps.view.uimodels.ItemStampUi
import com.renretix.stamps.view.uimodels.StampState
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stamps screen's list (through StampsDI): the user's cards, active ones first under their
 * header and the expired ones after theirs, an expired card without the go-to-shop button; no cards
 * give the empty view, a failed call the error.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsStampsTest {

    /**
     * Read when getStamps is called, so it must be set before load.
     */
    private var answer: Result<List<Stamp>> = Result.success(emptyList())

    /**
     * Boolean methods give false and all others null; a method returning another primitive type
     * would throw NullPointerException on unboxing.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single<ApiClient> {
                    object : ApiClient {
                        /**
                         * create ignores the class it is asked for and casts a StampsServices to
                         * T, so asking for any other service fails with ClassCastException where
                         * it is used.
                         */
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T =
                            object : StampsServices {
                                override fun getStamps(): Deferred<StampsListResponse> =
                                    CompletableDeferred<StampsListResponse>().apply {
                                        // Success wraps the list in StampsListResponse; a failure
                                        // completes exceptionally, so await throws that exception.
                                        answer.fold({ complete(StampsListResponse(it)) }, { completeExceptionally(it) })
                                    }
                            } as T
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
                single<ApiManager> {
                    object : ApiManager {
                        override fun <T> call(deferred: Deferred<T>, onError: ((serviceError: ServiceError) -> Unit)?, onFinish: (() -> Unit)?, resultCallback: (T) -> Unit) {
                            // The deferred is already complete, so runBlocking returns at once;
                            // runCatching turns a thrown exception into a failed Result.
                            val result = runCatching { runBlocking { deferred.await() } }
                            // A failure becomes ServiceError(500, 1, message); with no onError it
                            // is dropped, and onFinish is never called.
                            result.fold(resultCallback) { onError?.invoke(ServiceError(500, 1, it.message)) }
                        }
                    }
                }
            })
        }
        // Runs after Koin has started, since it adds to the graph built above.
        StampsDI.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun load(): StampsViewModel {
        val viewModel = PeyaGlobalContext.get().koin.get<StampsViewModel>(StampsViewModel::class)
        viewModel.getStamps()
        // Runs the tasks queued on the main looper so the view model's posted values are set.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun activeCardsComeFirstAndExpiredOnesCantGoToTheShop() {
        // The expired card comes first in the input but last in the output, so the order follows
        // the expired flag, not the input.
        answer = Result.success(listOf(
            Stamp(11, "restaurant", "Old Burger", "logo1", "01/01/2026", 3, 8, expired = true),
            Stamp(12, "restaurant", "Pizza Uno", "logo2", "01/12/2026", 5, 10, expired = false)
        ))

        val viewModel = load()

        val list = viewModel.stampsList.value!!
        // Two headers and two cards.
        assertEquals(4, list.size)
        assertEquals("Active cards", (list[0] as HeaderStampUi).title)
        val active = list[1] as ItemStampUi
        assertEquals(12L, active.shopId)
        assertEquals(5, active.count)
        assertEquals(true, active.isEnabledButton)
        assertEquals("Expired cards", (list[2] as HeaderStampUi).title)
        val expired = list[3] as ItemStampUi
        assertEquals(StampState.EXPIRATED, expired.state)
        assertEquals(false, expired.isEnabledButton)
        assertEquals(false, viewModel.showEmptyView.value)
        // The loading view ends up GONE after a successful load.
        assertEquals(View.GONE, viewModel.loadingVisibility.value)
    }

    @Test
    fun noCardsShowTheEmptyViewAndAFailureTheError() {
        answer = Result.success(emptyList())
        val empty = load()
        assertEquals(true, empty.showEmptyView.value)
        // An empty list sets the empty view and leaves the error value unset.
        assertNull(empty.errorVisibility.value)

        answer = Result.failure(IllegalStateException("down"))
        val failed = load()
        // A failed call gives a FAIL result and posts no list.
        assertEquals(com.renretix.baseui.viewmodel.BaseViewModel.RESULT.FAIL, failed.errorVisibility.value!!.result)
        assertNull(failed.stampsList.value)
    }
}
