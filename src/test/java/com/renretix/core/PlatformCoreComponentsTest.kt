/*
 * Starts PeyaCoreDI on the test application after stopping any global or Koin context, then takes
 * the UiComponentFactory from the global context's Koin. Each test hosts a FrameLayout in a real
 * activity and asks the factory for a component by server type. It then either feeds the component
 * a domain Component through initState and reads the inflated text, or watches the component's
 * child lifecycle as its view is added and removed. tearDown stops both contexts again, so the
 * next test starts with none running.
 */
package com.renretix.core

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.gson.Gson
import com.renretix.R
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.Content
import com.renretix.core.backendframework.entities.dtos.NetworkComponent
import com.renretix.core.backendframework.entities.dtos.ServerType
import com.renretix.core.backendframework.entities.mapping.asDomainComponent
import com.renretix.core.backendframework.ui.factory.UiComponentFactory
import com.renretix.core.di.PeyaCoreDI
import com.renretix.di.context.PeyaGlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Backend-driven components built through PeyaCoreDI: a known type shows its content, an unknown one the warning. */
@RunWith(RobolectricTestRunner::class)
class PlatformCoreComponentsTest {

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        PeyaCoreDI.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Every component built here has identifier "c1", no children and no actions; title may be
     * null to reach the untitled case.
     */
    private fun component(type: String, title: String?) = Component(
        identifier = "c1",
        children = emptyList(),
        content = Content().apply { this.title = title },
        actions = emptyList(),
        componentType = ServerType(type)
    )

    @Test
    fun tagShowsItsTitleAndUnknownTypeShowsTheWarning() {
        // The container is set as the content view so the components inflate into a parent that
        // sits in the activity's window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val factory = PeyaGlobalContext.get().koin.get<UiComponentFactory>()

        // The flag here is true, unlike the false of the list-cell build in the last test.
        val tag = factory.createComponent<Component>(ServerType("tag_component"), container, true)
        tag.initState(component("tag_component", "Free delivery"))
        val tagText = tag.view.root.findViewById<TextView>(R.id.text_view)
        assertEquals("Free delivery", tagText.text.toString())

        // An unknown type gets the warning view. Its message joins the type with "No title" when
        // there is no title: "hologram : No title".
        val unknown = factory.createComponent<Component>(ServerType("hologram"), container, true)
        unknown.initState(component("hologram", null))
        assertEquals("hologram : No title", unknown.view.root.findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun aServerTagWhoseShownEventHasNoPropertiesIsShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val factory = PeyaGlobalContext.get().koin.get<UiComponentFactory>()
        // the server's tag, whose shown event comes without properties
        val tracking = Gson().fromJson(
            """{"id":"c1","component_type":"tag_component","tracking":{"events":[{"id":"tag.shown","trigger":"SHOWN"}]}}""",
            NetworkComponent::class.java
        ).asDomainComponent().tracking
        // Gson reads an event with only an id and a trigger, and asDomainComponent maps it into
        // the domain tracking that this Component is built with by position.
        val component = Component("c1", emptyList(), Content().apply { title = "Free delivery" }, emptyList(), ServerType("tag_component"), tracking)

        // A missing properties key comes out of the mapping as an empty map, and initState must
        // still show the tag in that case.
        assertEquals(emptyMap<String, String>(), tracking.single().properties)
        val tag = factory.createComponent<Component>(ServerType("tag_component"), container, true)
        tag.initState(component)
        assertEquals("Free delivery", tag.view.root.findViewById<TextView>(R.id.text_view).text.toString())
    }

    @Test
    fun aComponentAddedToTheScreenAfterItIsBuiltStopsWhenTakenOffIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // built for a list cell: not yet in the screen
        val tag = PeyaGlobalContext.get().koin.get<UiComponentFactory>().createComponent<Component>(ServerType("tag_component"), container, false)
        // Built with false, the view is not in the container until it is added here.
        container.addView(tag.view.root)
        // Adding the view to the attached container brings the child lifecycle to STARTED;
        // removing it drops the lifecycle back to CREATED.
        assertEquals(Lifecycle.State.STARTED, tag.childLifecycleOwner.lifecycle.currentState)
        container.removeView(tag.view.root)
        assertEquals(Lifecycle.State.CREATED, tag.childLifecycleOwner.lifecycle.currentState)
    }
}
