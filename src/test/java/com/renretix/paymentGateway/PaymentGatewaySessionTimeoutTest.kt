/*
 * Checks the gateway view model's 25-minute timeout without any screen. Before each test, Koin is
 * restarted with a Session and proxy fakes for the scheduler, the error manager, navigation and
 * payment data, so the view model can be built. openedMinutesAgo() sets the opening time back and
 * runs handleCalendar(); each test reads the navigation event that results.
 */
package com.renretix.paymentGateway

import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.command.PaymentGatewayNavigationEvent
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.Session
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The payment gateway page lives 25 minutes: once that much time has passed since it was opened
 * (or last resumed), coming back to it closes it; before that the timer starts again.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentGatewaySessionTimeoutTest {

    /**
     * Every call on the fake returns false when the result is a primitive boolean and null
     * otherwise.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Before
    fun setUp() {
        // The global context and Koin are both stopped first, so a container left by another test
        // cannot clash with this start.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<PaymentDataRepository>() }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun openedMinutesAgo(minutes: Int) = PaymentGatewayViewModel().apply {
        // The opening time is now minus the given minutes; 25 lands exactly on the limit.
        setCalendar(Calendar.getInstance().apply { add(Calendar.MINUTE, -minutes) })
        handleCalendar()
    }

    @Test
    fun aPageOpenTwentyFiveMinutesIsClosedAsNotPaid() {
        // At 25 minutes, a back-press event is posted whose data reports no success.
        val event = openedMinutesAgo(25).navigation.value!!

        assertEquals(PaymentGatewayViewModel.ON_BACK_PRESSED, event.code)
        assertFalse((event.data as PaymentGatewayNavigationEvent).success)
    }

    @Test
    fun aPageOpenLessThanTwentyFiveMinutesStaysOpen() {
        // At 24 minutes, no event is posted.
        assertNull(openedMinutesAgo(24).navigation.value)
    }
}
