/*
 * Checks two things under Robolectric. First, Gson turns a JSON tree into components typed by the
 * test's own enum, going through the component registry that setUp fills. Second, a button
 * component built for an activity stops receiving that activity's bus events once the activity is
 * recreated. setUp stops both containers, then calls Alchemist.init, and only then registers
 * TestTypes. tearDown stops the containers again so no registry state reaches the next test.
 */
package com.renretix.shoplist

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.shoplist.alchemist.Alchemist
import com.renretix.shoplist.alchemist.bus.GlobalAction
import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.component.data.NoDefinedContent
import com.renretix.shoplist.alchemist.core.component.data.Style
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeProvider
import com.renretix.shoplist.alchemist.core.model.AlchemistComponent
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.alchemist.core.model.TrackingTrigger
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.ui.component.button.large.LargeImageButtonComponent
import com.renretix.tracking.storage.converter.StaticGson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/**
 * A server list read through the types registered with Alchemist's registry: each component gets
 * its type, its content in the type's class, its actions by kind and its tracking events; a type
 * no one registered stays unknown with no content. A component's view model stops hearing its
 * screen's bus once the screen is gone.
 */
@RunWith(RobolectricTestRunner::class)
class ShopListAlchemistComponentsTest {

    /**
     * Content class for test_banner. SerializedName maps the JSON title field, and as a data class
     * it can be compared by value in assertEquals.
     */
    data class Banner(@SerializedName("title") val title: String) : Content

    /**
     * Two test types. LIST has no content class, and BANNER parses its content as Banner; their
     * shared componentClazz below makes each registered node an AlchemistComponent.
     */
    enum class TestTypes(
        override val nameType: String,
        override val contentClazz: KClass<out Content>? = null
    ) : ComponentType {
        LIST("test_list"),
        BANNER("test_banner", Banner::class);

        override val componentClazz: KClass<out NetworkComponent> = AlchemistComponent::class
        override val styleClazz: KClass<out Style>? = null
    }

    @Before
    fun setUp() {
        // Clears any container a previous test left running, so Alchemist.init can start its own.
        PeyaGlobalContext.stop()
        stopKoin()
        Alchemist.init(RuntimeEnvironment.getApplication())
        // Registration must follow init, because the provider is fetched from the container that
        // init starts. Without it, test_list and test_banner would be as unregistered as
        // something_new.
        PeyaKoinJavaComponent.get(ComponentTypeProvider::class.java).addComponentTypes(TestTypes.values().toList())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * The root is test_list with two children: banner b1 with content, one navigate action and one
     * SHOWN tracking event, and x1, whose type something_new is never registered.
     */
    private val json = """
        {"id": "root", "componentType": "test_list", "children": [
          {"id": "b1", "componentType": "test_banner", "content": {"title": "Pizza night"},
           "actions": [{"identifier": "navigate", "target_url": "app://shop/1"}],
           "tracking": {"events": [{"id": "banner.shown", "trigger": "SHOWN", "properties": {"slot": "1"}}]}},
          {"id": "x1", "componentType": "something_new", "content": {"title": "?"}}
        ]}
    """

    @Test
    fun serverListIsReadByItsRegisteredTypes() {
        // Parsing asks only for the NetworkComponent base class; the concrete class and content
        // type come from each node's componentType through the registry.
        val root = StaticGson.gson.fromJson(json, NetworkComponent::class.java)

        assertTrue(root is AlchemistComponent)
        assertSame(TestTypes.LIST, root.componentType)
        // Infix search of the tree for a node of the BANNER type; here it reaches child b1.
        val banner = root findComponent TestTypes.BANNER
        assertEquals(Banner("Pizza night"), banner?.content)
        // The identifier navigate must map to TypeOfAction.NAVIGATE, and target_url to targetUrl.
        assertEquals("app://shop/1", banner?.findAction(TypeOfAction.NAVIGATE)?.targetUrl)
        assertEquals(listOf("banner.shown"), banner?.findEvents(TrackingTrigger.SHOWN)?.map { it.id })

        // x1 is kept as a child rather than dropped: its type becomes UNKNOWN and its content
        // NoDefinedContent, even though its JSON carries a content object.
        val unknown = root.children[1]
        assertSame(ComponentType.UNKNOWN, unknown.componentType)
        assertTrue(unknown.content is NoDefinedContent)
    }

    @Test
    fun aTurnedScreensOldButtonNoLongerHearsItsBus() {
        // setup drives the activity to resumed, so the components built on it have a live screen.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val heard = mutableListOf<String>()
        // observeForever keeps this observer registered after the activity dies. Only the view
        // model letting go of the old activity's bus can keep it silent.
        LargeImageButtonComponent(FrameLayout(screen.get())).viewModel.events.observeForever { heard += "old " + it.target }
        // recreate destroys the first instance; from here on, screen.get() returns the new one.
        screen.recreate()
        LargeImageButtonComponent(FrameLayout(screen.get())).viewModel.events.observeForever { heard += "new " + it.target }

        // Sends on the new instance's bus. Idling the main looper then runs anything queued there
        // before the assertion.
        screen.get().getEventBus().send(GlobalAction.Navigate("app://shop/1"))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one entry: the new button heard the navigation and the old one did not.
        assertEquals(listOf("new app://shop/1"), heard)
    }
}
