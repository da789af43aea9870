package com.renretix.raf

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.raf.commons.RafNavigation
import com.renretix.raf.delivery.termsconditions.TermsConditionsActivity
import com.renretix.raf.domain.entities.TermsAndConditions
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The refer-a-friend terms open from RafNavigation with the advocate's terms, one row each with its
 * title and text.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsRafTermsTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    // The host's own collaborators of every screen, which the app's start binds.
    private inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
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
    fun termsShowOneRowPerTerm() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        val terms = arrayListOf(TermsAndConditions("Who", "New users only"), TermsAndConditions("When", "Until the end of the year"))

        RafNavigation.gotoReferAFriendTermsConditions(source, terms)
        val started: Intent = shadowOf(source).nextStartedActivity
        val screen = Robolectric.buildActivity(TermsConditionsActivity::class.java, started).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewTermsAndCondition)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf("Who: New users only", "When: Until the end of the year"),
            rows.map { it.findViewById<TextView>(R.id.textViewTitle).text.toString() + ": " + it.findViewById<TextView>(R.id.textViewDescription).text }
        )
    }
}
