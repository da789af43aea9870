/*
 * Checks BaseMVVMActivity with BaseViewModel in Robolectric. The screen's view model shows and
 * hides the progress dialog and turns a thrown error into a FAIL result that carries the error
 * manager's ConnectionError. It also passes the unavailable navigation to the screen. Koin is
 * restarted around each test with inert proxies for the services the base resolves, an error
 * manager that always reports failure, and a factory whose inject does nothing. Two more tests
 * check that EventBus delivery stops once the screen is stopped and that a view model's async task
 * is cancelled on destroy.
 */
package com.renretix.baseui

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.R
import com.renretix.baseui.deprecated.dialog.error.ErrorManagerCallback
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.EventBusRegistration
import com.renretix.commons.util.functions.asyncTaskViewModel
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The view-model bases: a screen's view model drives its progress dialog, errors and navigation. */
@RunWith(RobolectricTestRunner::class)
class PlatformViewModelBasesTest {

    /**
     * An empty subclass, so only BaseViewModel's own behaviour is exercised.
     */
    class ScreenViewModel : BaseViewModel()

    class Event

    /**
     * Records the navigation and EventBus events it gets; the start/stop test shows it is
     * subscribed while started.
     */
    class Screen : BaseMVVMActivity(), EventBusRegistration {
        val navigations = mutableListOf<NavigationEvent<*>>()
        val events = mutableListOf<Event>()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun navigation(it: NavigationEvent<*>) {
            navigations.add(it)
        }

        @Subscribe
        fun onEvent(event: Event) {
            events.add(event)
        }
    }

    /**
     * NewInstanceFactory builds view models through their no-argument constructor, and inject does
     * nothing to them.
     */
    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    /**
     * Proxy for any interface: methods returning boolean answer false, methods returning int
     * answer 0, and every other method returns null.
     */
    private inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    } as T

    /**
     * Built with code 500; the error manager hands this same instance to every callback, so
     * assertSame can check it arrives unchanged.
     */
    private val failure = ConnectionError(ConnectionError.Builder().withCode(500))

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { Session() }
                single { inert<TaskScheduler>() }
                single<ErrorManagerI> {
                    object : ErrorManagerI {
                        /**
                         * Ignores the throwable and calls serviceDidFail with failure at once, on
                         * the calling thread.
                         */
                        override fun manageError(throwable: Throwable, callback: ErrorManagerCallback) =
                            callback.serviceDidFail(failure)
                    }
                }
                single { inert<NavigationCommandI>() }
                single<ViewModelFactoryInjector> { Factory() }
                single { inert<LocalUtilsI>() }
                single { inert<ContextWrapperI>() }
                single { inert<FabricLogHelperI>() }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun viewModelDrivesTheScreensLoaderErrorsAndNavigation() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val viewModel = screen.getViewModel(ScreenViewModel::class.java)
        // A second lookup for the same class returns the same view model.
        assertSame(viewModel, screen.getViewModel(ScreenViewModel::class.java))

        // showLoader shows a dialog and sets errorVisibility to a SUCCESS result.
        viewModel.showLoader()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(BaseViewModel.RESULT.SUCCESS, viewModel.errorVisibility.value!!.result)
        // hideLoader sets loadingVisibility to GONE and dismisses the dialog.
        viewModel.hideLoader()
        assertEquals(View.GONE, viewModel.loadingVisibility.value)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The exception goes to the error manager, whose serviceDidFail leaves a FAIL result that
        // holds failure.
        viewModel.manageServiceError(RuntimeException("down"))
        assertEquals(BaseViewModel.RESULT.FAIL, viewModel.errorVisibility.value!!.result)
        assertSame(failure, viewModel.errorVisibility.value!!.error)

        // Cleared first, so the null checked below shows that serviceUnavailable sets no error
        // result.
        viewModel.errorVisibility.value = null
        viewModel.serviceUnavailable(failure)
        // The unavailable case reaches the screen as a navigation event whose code is
        // NAVIGATION_UNAVAILABLE.
        assertEquals(BaseViewModel.NAVIGATION_UNAVAILABLE, screen.navigations.last().code)
        assertNull(viewModel.errorVisibility.value)
    }

    @Test
    fun eventBusScreenReceivesEventsOnlyWhileStarted() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        // Posted while the screen is started; the default posting mode delivers it on this thread,
        // so one event is recorded at once.
        EventBus.getDefault().post(Event())
        assertEquals(1, controller.get().events.size)

        // After stop the screen no longer receives posts, so the count stays at 1.
        controller.pause().stop()
        EventBus.getDefault().post(Event())
        assertEquals(1, controller.get().events.size)
        controller.destroy()
    }

    @Test
    fun aViewModelsAsyncTaskEndsWhenTheScreenIsDestroyed() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        // A one-minute suspension that cannot finish during the test, so cancellation is the only
        // way it ends.
        val task = controller.get().getViewModel(ScreenViewModel::class.java).asyncTaskViewModel { delay(60_000) }

        controller.pause().stop().destroy()
        // Destroying the screen, which here is not a configuration change, leaves the task
        // cancelled.
        assertTrue(task.isCancelled)
    }
}
