/*
 * Checks the pending benefits renderer under Robolectric. setUp builds a fresh Koin graph with a
 * Session and a proxy LocationDataRepository, and tearDown stops both contexts again. The proxy
 * answers "$" for getCurrency and null for any other method. The single test creates the block's
 * view and binds one pending benefit. It checks the title, the visible content, the card list and
 * the forwarded click. It then rebinds the same view with an empty list to see the content hidden.
 */
package com.renretix.loyalties.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.loyalty.LoyaltyBenefit
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The pending benefits block of a subscribed program: titled with the benefit's name, one card a
 * pending order (its shop, the benefit and the date it is sent), a card's click handed on, and
 * no block at all without pending orders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltiesPendingBenefitsTest {

    @Before
    fun setUp() {
        // Both the global context and Koin are stopped before starting, so state left by an
        // earlier test in the process does not carry into this graph.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { Session() }
                single {
                    // A JDK dynamic proxy implements the repository interface without any class.
                    // The handler looks only at the method name: "$" for getCurrency, null for
                    // everything else.
                    Proxy.newProxyInstance(LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)) { _, m, _ ->
                        if (m.name == "getCurrency") "$" else null
                    } as LocationDataRepository
                }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun eachPendingOrderIsACardAndItsClickIsHandedOn() {
        val benefit = LoyaltyBenefit(
            orderId = 55L, partnerName = "Pizza Place", registeredDate = "2026-12-01T10:00:00Z", totalAmount = 12.5,
            benefit = 250, benefitName = "Miles", dateWhenSend = "2026-12-20T10:00:00Z"
        )
        // Collects each benefit the card click hands to the listener, so it can be compared with
        // the bound one.
        val clicked = mutableListOf<LoyaltyBenefit>()
        val renderer = PendingBenefitsRenderer().apply { onPendingBenefitsClick { clicked += it } }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The view is created against a plain FrameLayout parent and stays empty until bind fills
        // it.
        val view = renderer.create(parent)

        // The view model carries the pending orders and the lowercase name used in the title and
        // on each card.
        renderer.bind(view, PendingBenefitsRenderer.PendingBenefitsViewModel(listOf(benefit), "miles"), 0)

        // The title uses the name passed in the view model, "miles", not the benefit's own
        // benefitName "Miles".
        assertEquals("You will earn miles", view.findViewById<TextView>(R.id.to_generate_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.benefits_content).visibility)
        val list = view.findViewById<RecyclerView>(R.id.to_generate_orders)
        val adapter = list.adapter!!
        assertEquals(1, adapter.itemCount)
        // The adapter's holder type is not known here. It is cast to the generic ViewHolder form
        // so the test can create and bind a card directly, as RecyclerView would.
        @Suppress("UNCHECKED_CAST")
        val cards = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val card = cards.onCreateViewHolder(list, 0)
        cards.onBindViewHolder(card, 0)
        assertEquals("Pizza Place", card.itemView.findViewById<TextView>(R.id.restaurant_name).text.toString())
        // 250 is the benefit amount. The date comes from dateWhenSend (2026-12-20), shown as
        // day/month/two-digit year. registeredDate plays no part.
        assertEquals("250 miles on 20/12/26", card.itemView.findViewById<TextView>(R.id.to_generate_count_date).text.toString())
        // A click on the card's root view should hand the bound benefit to the listener exactly
        // once.
        card.itemView.performClick()
        assertEquals(listOf(benefit), clicked)

        // Rebinding the same view with no orders hides the content block rather than leaving the
        // earlier card.
        renderer.bind(view, PendingBenefitsRenderer.PendingBenefitsViewModel(emptyList(), "miles"), 0)
        assertEquals(View.GONE, view.findViewById<View>(R.id.benefits_content).visibility)
    }
}
