/*
 * Drives the delivery-time activity under Robolectric with a Koin graph built from reflective
 * proxies, so the only answers the screen gets are the ones set up in setUp. The checkout
 * repository's proxy records which shop it is asked about and calls the passed callback at once
 * with the two times, so the list is filled during the activity's setup. The test then lays the
 * list out by hand, reads the rows' radio buttons, taps the first row and reads the result the
 * activity sets before it finishes. setUp and tearDown both stop the global and Koin contexts, so
 * each test begins with none running.
 */
package com.renretix.checkout.view

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.tracking.CheckoutEvent
import com.renretix.checkout.di.DeliveryTimeViewModelDefinition
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.view.activities.DeliveryTimeActivity
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.models.shop.repository.ShopDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The checkout's delivery-time screen: the selected shop's times from the checkout's service, the
 * current one checked; a tap hands the chosen time back to the checkout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryTimeScreenTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that sends every call to answer with the
     * method's name and arguments, using an empty array when the call has none. The default answer
     * gives null for every call. A null answer only suits methods that return an object or Unit,
     * because the proxy throws for a primitive return type.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    private val shop = Shop().apply { id = 7L }
    /**
     * times[1] is passed to the activity as the current time, so only the second row should come
     * up checked.
     */
    private val times = listOf(DeliveryDate("Now", "asap"), DeliveryDate("20:00 - 20:30", "2026-12-17T20:00"))
    private val askedFor = mutableListOf<Shop>()

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // Only getSelectedShop answers, with the same shop instance that the first
                // assertion expects the checkout repository to be asked about.
                single<ShopDataRepository> { fake { name, _ -> if (name == "getSelectedShop") shop else null } }
                single<DemandCapacityRepository> { fake() }
                single<CheckoutRepository> {
                    // Answers getDeliveryTimeItems only when its second argument is a
                    // PreOrderVersion. It then records the first argument as the shop asked for
                    // and hands times to the callback in the third argument synchronously. Every
                    // call gets null back.
                    fake { name, args ->
                        if (name == "getDeliveryTimeItems" && args[1] is PreOrderVersion) {
                            askedFor += args[0] as Shop
                            @Suppress("UNCHECKED_CAST")
                            (args[2] as (List<DeliveryDate>) -> Unit)(times)
                        }
                        null
                    }
                }
                single { FontsUtil(RuntimeEnvironment.getApplication()) }
                // it carries the parameters the activity passes when it asks for its view model.
                viewModel { DeliveryTimeViewModelDefinition(this, it) }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theShopsTimesAreListedWithTheCurrentOneCheckedAndTheTappedOneGoesBack() {
        val intent = DeliveryTimeActivity.getStartIntent(RuntimeEnvironment.getApplication(), times[1], CheckoutEvent(), false)
        // setup() runs create, start and resume; idling the main looper then runs whatever the
        // screen posted during those steps.
        val activity = Robolectric.buildActivity(DeliveryTimeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.deliveryTimesList)
        // The list is measured and laid out by hand so the RecyclerView has created its row views
        // before they are read; 1080×1920 leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Exactly one call, with the selected shop.
        assertEquals(listOf(shop), askedFor)
        assertEquals(2, list.childCount)
        val rows = (0 until 2).map { list.getChildAt(it).findViewById<AppCompatRadioButton>(R.id.textViewDeliveryOption) }
        assertEquals(listOf("Now", "20:00 - 20:30"), rows.map { it.text.toString() })
        assertFalse(rows[0].isChecked)
        assertTrue(rows[1].isChecked)

        // Tapping the "Now" row must hand back times[0], whose completeDate is "asap", even though
        // times[1] was the checked one.
        list.getChildAt(0).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent.getSerializableExtra(DeliveryTimeActivity.DELIVERY_DATE) as DeliveryDate
        assertEquals("asap", chosen.completeDate)
        assertTrue(activity.isFinishing)
    }
}
