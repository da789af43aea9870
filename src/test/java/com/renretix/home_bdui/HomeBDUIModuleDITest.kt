/*
 * Starts the core, routing and server-driven home DI on a fresh global context. It then asks the
 * UiComponentFactory for a "grid" component, gives it a grid with two "image_button" children, and
 * walks the resulting views for texts with the vertical_title id. An AppCompatActivity is set up
 * first so the grid is built inside a real activity's content. The last step checks that the
 * deeplink loader this module registers under RoutingDI's handler name returns null for a home
 * link.
 */
package com.renretix.home_bdui

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.content.ImageContent
import com.renretix.core.backendframework.entities.dtos.ServerType
import com.renretix.core.backendframework.ui.factory.UiComponentFactory
import com.renretix.core.di.PeyaCoreDI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.home_bdui.di.DeeplinkModuleLoader
import com.renretix.home_bdui.di.HomeBDUIModuleDI
import com.renretix.routing.di.RoutingDI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server-driven home through its DI entry: a "grid" of "image_button" verticals shows each vertical's name. */
@RunWith(RobolectricTestRunner::class)
class HomeBDUIModuleDITest {

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // Core and routing are started before the home module. RoutingDI provides the deeplink
        // handler list that the end of the test searches for this module's loader.
        PeyaCoreDI.init(app)
        RoutingDI.init(app)
        HomeBDUIModuleDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun vertical(id: String, name: String) = Component(
        identifier = id,
        children = emptyList(),
        content = ImageContent("https://img.example/$id.png").apply { title = name },
        actions = emptyList(),
        componentType = ServerType("image_button")
    )

    @Test
    fun theVerticalsGridShowsOneItemPerVerticalWithItsName() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val koin = PeyaGlobalContext.get().koin
        val grid = Component(
            identifier = "grid",
            children = listOf(vertical("groceries", "Groceries"), vertical("pharmacy", "Pharmacy")),
            content = com.renretix.core.backendframework.entities.domain.Content(),
            actions = emptyList(),
            componentType = ServerType("grid")
        )

        // The component is made from its server type alone and attached to the container.
        // initState then hands it the grid and its children to draw.
        val component = koin.get<UiComponentFactory>().createComponent<Component>(ServerType("grid"), container, true)
        component.initState(grid)

        // Names are collected by a depth-first walk in child order, so the expected list also
        // checks that the grid keeps its children's order.
        val names = listOf(R.id.vertical_title).let {
            val items = mutableListOf<String>()
            val root = component.view.root
            fun collect(view: android.view.View) {
                if (view is TextView && view.id == R.id.vertical_title) items.add(view.text.toString())
                if (view is android.view.ViewGroup) (0 until view.childCount).forEach { i -> collect(view.getChildAt(i)) }
            }
            collect(root)
            items
        }
        assertEquals(listOf("Groceries", "Pharmacy"), names)

        val loaders = koin.get<MutableList<Any>>(named(RoutingDI.DEEPLINK_HANDLERS)).filterIsInstance<DeeplinkModuleLoader>()
        // single requires exactly one loader of this type on the list.
        assertNull(loaders.single().parseUri("orderapp://home"))
    }
}
