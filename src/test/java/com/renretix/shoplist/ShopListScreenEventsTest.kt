/*
 * Checks that an activity and its fragment resolve the same event bus. Two senders on that bus, an
 * empty-state component's click and the search view model's own query, must then both reach the
 * screen view model's events in the order they were sent.
 */
package com.renretix.shoplist

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.component.data.Style
import com.renretix.shoplist.alchemist.core.factory.LocalComponent
import com.renretix.shoplist.alchemist.core.factory.action
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.model.AlchemistComponent
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.businesslogic.viewmodels.ShopListSearchViewModel
import com.renretix.shoplist.view.component.empty.EmptyComponentViewModel
import com.renretix.shoplist.view.event.ShopListEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/**
 * One event bus a screen, shared by its fragments: the retry of an empty-state component reaches
 * the screen's view model, and a search the screen sends is seen there too.
 */
@RunWith(RobolectricTestRunner::class)
class ShopListScreenEventsTest {

    /**
     * A minimal ComponentType that lets LocalComponent build a component without the app's own
     * types.
     */
    private object EmptyType : ComponentType {
        override val nameType = "empty_state"
        override val componentClazz: KClass<out NetworkComponent> = AlchemistComponent::class
        override val contentClazz: KClass<out Content>? = null
        override val styleClazz: KClass<out Style>? = null
    }

    @Test
    fun componentRetryAndScreenSearchReachTheScreensViewModel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it has its host activity when
        // getEventBus is called on it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "list").commitNow()
        assertSame(activity.getEventBus(), fragment.getEventBus())

        val screen = ShopListSearchViewModel(activity.getEventBus())
        val seen = mutableListOf<ShopListEvent>()
        // Observed with the activity as owner; setup has already brought it to resumed.
        screen.events.observe(activity) { seen += it }

        val emptyState = LocalComponent.component {
            id("empty")
            type(EmptyType)
            // A RETRY action without a target; clicking the component should send it as
            // ShopListEvent.Retry.
            actions(action(TypeOfAction.RETRY))
        }
        EmptyComponentViewModel(fragment.getEventBus()).onClick(emptyState)
        screen.querySearch("pizza")
        // Delivers whatever the two sends queued on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // The order matters: the click went first, then the search.
        assertEquals(listOf(ShopListEvent.Retry, ShopListEvent.Search("pizza")), seen)
    }
}
