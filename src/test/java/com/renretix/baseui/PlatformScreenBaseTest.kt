/*
 * Exercises the shared screen base and UI components in Robolectric. On BaseInitializedActivity it
 * checks the injection order, the location-permission round trip and the unavailable page. It also
 * covers selection and disabled rows in OptionsAdapter, link routing in CustomWebViewClient, and
 * RendererAdapter's notifications, removals and reloads around a header and footer. Two dialogs
 * must keep their texts through recreation, and two custom views are read from attribute sets.
 * setUp starts Koin with a navigation proxy that records the method name and first argument of
 * every call, plus two bindings that throw if they are ever resolved.
 */
package com.renretix.baseui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.adapters.Option
import com.renretix.baseui.components.adapters.OptionItemViewHolder
import com.renretix.baseui.components.adapters.OptionsAdapter
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.components.rendereradapter.FooterRenderer
import com.renretix.baseui.components.rendereradapter.HeaderRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.databinding.ItemOptionBinding
import com.renretix.baseui.dialogs.GenericDialog
import com.renretix.baseui.dialogs.TwoButtonDialog
import com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel
import com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.baseui.views.PeyaButton
import com.renretix.baseui.views.webview.client.CustomWebViewClient
import com.renretix.baseui.views.webview.managers.DeeplinkJavaWebManager
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import java.lang.reflect.Proxy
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
import org.robolectric.Shadows.shadowOf

/** The screens' base: injection first, the location-permission round trip, the unavailable page; the option list; web links. */
@RunWith(RobolectricTestRunner::class)
class PlatformScreenBaseTest {

    /**
     * A minimal screen that records the order of its own onCreate, the base's injection and the
     * return from super, along with every location-permission result the base passes on.
     */
    class Screen : BaseInitializedActivity() {
        val calls = mutableListOf<String>()
        val permissionResults = mutableListOf<Boolean>()

        override fun initializeInjector() {
            calls.add("inject")
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so the base's creation already runs under
            // AppTheme.
            setTheme(R.style.AppTheme)
            calls.add("create")
            super.onCreate(savedInstanceState)
            calls.add("created")
        }

        override fun onLocationPermissionResult(permissionGranted: Boolean, shouldShowRequestPermissionRationale: Boolean) {
            permissionResults.add(permissionGranted)
        }
    }

    private val opened = mutableListOf<Pair<String, Activity>>()

    /**
     * Whatever method is called, the proxy records its name with its first argument cast to
     * Activity and returns null.
     */
    private val navigation = Proxy.newProxyInstance(
        NavigationCommandI::class.java.classLoader, arrayOf(NavigationCommandI::class.java)
    ) { _, method, args ->
        opened.add(method.name to args!![0] as Activity)
        null
    } as NavigationCommandI

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { navigation }
                // Bound to error(...), so resolving either of them throws; none of the screens
                // built here may need them.
                single<ViewModelFactoryInjector> { error("not used") }
                single<LocalUtilsI> { error("not used") }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun screenIsInjectedBeforeCreateAndRoundTripsTheLocationPermission() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // The order create, inject, created shows that the base calls initializeInjector inside
        // super.onCreate.
        assertEquals(listOf("create", "inject", "created"), screen.calls)
        // Nothing is pending until requestLocationPermissions is called.
        assertFalse(screen.getRequestingPermissions().get())

        screen.requestLocationPermissions()
        assertTrue(screen.getRequestingPermissions().get())
        val request = shadowOf(screen).lastRequestedPermission
        // The request uses the base's own request code and includes fine location; the array may
        // hold other permissions as well.
        assertEquals(BaseInitializedActivity.LOCATION_PERMISSIONS_REQUEST_CODE, request.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)

        // Another screen's request code leaves the pending request alone.
        screen.onRequestPermissionsResult(7, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.getRequestingPermissions().get())
        assertTrue(screen.permissionResults.isEmpty())

        // The first entry is granted and every other one denied; the base reports this as false
        // and clears the pending flag.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        denied[0] = PackageManager.PERMISSION_GRANTED
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        assertFalse(screen.getRequestingPermissions().get())
        assertEquals(listOf(false), screen.permissionResults)

        // A fresh screen, so its result list starts empty; it reuses the first request's code and
        // permission array, and with every entry granted it reports true.
        val other = Robolectric.buildActivity(Screen::class.java).setup().get()
        other.requestLocationPermissions()
        val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        other.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
        assertEquals(listOf(true), other.permissionResults)

        // Goes through the Koin navigation proxy; single() requires that this is the only
        // navigation call recorded in the whole test.
        screen.processUnavailableError()
        assertEquals("gotoUnavailableServicePage", opened.single().first)
        assertSame(screen, opened.single().second)
    }

    @Test
    fun optionListSelectsTheTappedOptionAndIgnoresDisabledOnes() {
        val context = RuntimeEnvironment.getApplication()
        // The list is laid out before it has an adapter; the measure and layout after setData are
        // what create the rows.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            layout(0, 0, 1080, 1920)
        }
        val picked = mutableListOf<String>()
        // The callback records each picked title, so any tap that reaches it shows up in picked.
        val adapter = OptionsAdapter<Option> { picked.add(it.title) }
        list.adapter = adapter
        val cash = Option("Cash", subtitle = "Pay the rider")
        val card = Option("Card", isEnable = false)
        val voucher = Option("Voucher")
        // The second argument, 0, preselects Cash, as the checked radio button and selectedItem
        // below confirm.
        adapter.setData(listOf(cash, card, voucher), 0)
        // measure(0, 0) passes UNSPECIFIED specs, since the mode bits of 0 are zero; the layout
        // then binds the rows inside 1080 by 1920.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // Reads the holder bound at an adapter position; the cast fails if that row has not been
        // laid out.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as OptionItemViewHolder<*>
        fun binding(position: Int) = row(position).binding as ItemOptionBinding
        assertEquals("Cash", binding(0).textTitle.text.toString())
        assertEquals(View.VISIBLE, binding(0).textSubtitle.visibility)
        // Voucher has no subtitle, so its subtitle view is hidden, while the subtitle of Cash is
        // shown.
        assertEquals(View.GONE, binding(2).textSubtitle.visibility)
        assertTrue(binding(0).radioButton.isChecked)
        // A disabled option is drawn fainter: the alpha of its title is below that of an enabled
        // row.
        assertTrue(binding(1).textTitle.alpha < binding(0).textTitle.alpha)

        // Card is disabled, so this tap must leave picked empty and keep Cash selected.
        row(1).itemView.performClick()
        assertTrue(picked.isEmpty())
        assertSame(cash, adapter.selectedItem)

        row(2).itemView.performClick()
        // The list is laid out again so the rows rebind with the new selection before their radio
        // buttons are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Voucher"), picked)
        assertSame(voucher, adapter.selectedItem)
        assertTrue(binding(2).radioButton.isChecked)
        assertFalse(binding(0).radioButton.isChecked)
    }

    @Test
    fun webLinksOfThePageStayInItAndOtherSchemesOpenTheirApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        val client = CustomWebViewClient()
        // Only getUrl matters to these assertions; the other members describe a main-frame GET
        // made with a gesture.
        fun request(url: String) = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }

        // Without a manager every link is left to the web view.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("tel:5551234")))

        // The manager is given the page URL, and the host of that URL decides which links stay in
        // the page.
        client.setDeeplinkManager(DeeplinkJavaWebManager("https://help.example.org/faq", activity))
        // A link to another host is not overridden, so the web view loads it itself and no
        // activity starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://other.example.org/page")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A link on the page's host is overridden: the client loads it into this same web view,
        // and still no activity starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://help.example.org/contact")))
        assertEquals("https://help.example.org/contact", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Registers an app able to handle the tel: URI, so the package manager resolves the intent
        // that follows.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("tel:5551234")),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply {
                    packageName = "com.example.dialer"
                    name = "Dialer"
                }
            }
        )
        // With a manager set and a handler found, a non-web scheme is overridden and opened as an
        // ACTION_VIEW intent for that URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:5551234")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("tel:5551234"), started.data)
    }

    @Test
    fun aRowRedrawnForADisabledOptionIgnoresTaps() {
        val context = RuntimeEnvironment.getApplication()
        // No explicit layout size; the exact 1080 by 1920 layout below is what creates the rows.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val picked = mutableListOf<String>()
        val adapter = OptionsAdapter<Option> { picked.add(it.title) }
        list.adapter = adapter
        val cash = Option("Cash")
        adapter.setData(listOf(cash, Option("Card")), 0)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // the card can no longer be used: its row, drawn again, is faded and a tap on it selects nothing
        adapter.setData(listOf(cash, Option("Card", isEnable = false)), 0)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The rebound row at position 1 must exist after layout, and its tap must not reach the
        // callback.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(picked.isEmpty())
        assertSame(cash, adapter.selectedItem)
    }

    @Test
    fun aPageAddedToARendererListIsReportedAsInsertedBeforeItsFooter() {
        // Built with a footer renderer and a header renderer; the String renderer added next draws
        // each model row as a TextView.
        val adapter = RendererAdapter(FooterRenderer(), HeaderRenderer())
        adapter.addRenderer(object : ViewRenderer<String, TextView>(String::class) {
            override fun create(parent: ViewGroup) = TextView(parent.context)
            override fun bind(view: TextView, model: String, position: Int) { view.text = model }
        })
        // Set before the observer is registered, so this first fill is not recorded.
        adapter.setItems(listOf("a", "b"))
        val reported = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { reported.add("changed $positionStart+$itemCount") }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { reported.add("inserted $positionStart+$itemCount") }
        })
        // header, a, b, footer: the footer's place now holds c; d and the footer come after the old end
        adapter.addItems(listOf("c", "d"))
        // Before the add, the rows were header 0, a 1, b 2 and footer 3; after it the rows grow
        // from 4 to 6, with position 3 changed and positions 4 and 5 inserted.
        assertEquals(listOf("changed 3+1", "inserted 4+2"), reported)
        // getItems returns only the models, without the header or footer.
        assertEquals(listOf<Any>("a", "b", "c", "d"), adapter.getItems())
    }

    /** A renderer list of these rows (with its header and footer as asked) on a laid-out list, without animations. */
    private fun rendererList(rows: List<StringBuilder>, header: Boolean = true, footer: Boolean = true): RecyclerView {
        val context = RuntimeEnvironment.getApplication()
        val adapter = RendererAdapter(FooterRenderer(), HeaderRenderer())
        adapter.addRenderer(object : ViewRenderer<StringBuilder, TextView>(StringBuilder::class) {
            override fun create(parent: ViewGroup) = TextView(parent.context)
            override fun bind(view: TextView, model: StringBuilder, position: Int) { view.text = model.toString() }
        })
        // Adds the header and footer rows as the two flags ask.
        adapter.setItemsWithHeaderOrFooter(rows, needsHeader = header, needsFooter = footer)
        // itemAnimator is null, so removals and changes show at the next layout; shownRows lays
        // the list out once so rows exist before a test changes the data.
        return RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null; this.adapter = adapter }.also { shownRows(it) }
    }

    private fun shownRows(list: RecyclerView): List<String> {
        // Exact specs, unlike the option-list tests, so the list gets a real 1080 by 1920 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only TextView children are read, in on-screen order; the lists expected below hold the
        // model rows alone.
        return (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text?.toString() }
    }

    @Test
    fun rowsRemovedFromARendererListLeaveTheOthersShown() {
        // The models are StringBuilders because the renderer is registered for that class; removal
        // then matches them by content.
        val list = rendererList(listOf("a", "b", "c", "d").map(::StringBuilder))
        (list.adapter as RendererAdapter).removeAnyItems { it.toString() in listOf("b", "c") }
        // a and d remain, and no stale b or c row is left between them.
        assertEquals(listOf("a", "d"), shownRows(list))
    }

    @Test
    fun rowsRemovedBetweenARendererListsHeaderAndFooterLeaveTheOthersShown() {
        val list = rendererList(listOf("a", "b", "c", "d").map(::StringBuilder))
        // removeItems is deprecated, and the warning is suppressed for this single call.
        @Suppress("DEPRECATION")
        (list.adapter as RendererAdapter).removeItems { it.toString() in listOf("b", "c") }
        assertEquals(listOf("a", "d"), shownRows(list))
    }

    @Test
    fun aRendererListWithOnlyAHeaderOrOnlyAFooterReloadsItsEndRows() {
        // StringBuilder models change in place when appended to, so reload has to redraw the rows
        // whose models match by identity.
        val first = StringBuilder("a")
        val last = StringBuilder("b")
        // Both lists are built before the loop, and each shows a and b; one has only a header, the
        // other only a footer.
        listOf(rendererList(listOf(first, last), footer = false), rendererList(listOf(first, last), header = false)).forEach { list ->
            first.append("!")
            last.append("!")
            (list.adapter as RendererAdapter).reload { it === first || it === last }
            assertEquals(listOf(first.toString(), last.toString()), shownRows(list))
        }
    }

    @Test
    fun aGenericOrTwoButtonDialogShowsItsTextsAgainAfterTheScreenTurns() {
        // The dialogs go onto this Screen's fragment manager, so recreate brings them back from
        // that manager's saved state.
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        GenericDialog.newInstance(object : GenericDialogUiModel {
            override fun title() = "Closed"
            override fun description() = "The shop opens at nine"
            override fun textButton() = "OK"
        }).show(controller.get().supportFragmentManager, "generic")
        TwoButtonDialog.newInstance(object : TwoButtonDialogUiModel {
            override fun title() = "Pick up"
            override fun description() = "Pay online?"
            override fun positiveText() = "Yes"
            override fun negativeText() = "No"
        }).show(controller.get().supportFragmentManager, "twoButtons")
        // Idling lets the show transactions commit before recreate; idling after it gives the
        // restored dialogs their views.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Finds each dialog by tag on the recreated screen, so the fragment read is the one
        // restored after the turn.
        fun texts(tag: String, vararg ids: Int) = (controller.get().supportFragmentManager.findFragmentByTag(tag) as DialogFragment)
            .requireView().let { view -> ids.map { view.findViewById<TextView>(it).text.toString() } }
        assertEquals(listOf("Closed", "The shop opens at nine", "OK"), texts("generic", R.id.dialog_title, R.id.dialog_description, R.id.dialog_button))
        assertEquals(listOf("Pick up", "Pay online?", "Yes", "No"),
            texts("twoButtons", R.id.dialog_title, R.id.dialog_description, R.id.dialog_positive_button, R.id.dialog_negative_button))
    }

    @Test
    fun aButtonLaidOutFakeEnabledShowsDimmedWhileEnabled() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // With isFakeEnabled set to true, the button stays enabled but is drawn at alpha 0.3,
        // checked to within 0.001.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.isFakeEnabled, "true").build()
        val button = PeyaButton(screen, attrs)
        assertTrue(button.isEnabled)
        assertEquals(0.3f, button.alpha, 0.001f)
    }

    @Test
    fun aToolbarLaidOutWithATitleShowsItAndShowsItAgainOnceReEnabled() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // The title is given as a layout attribute and read by the constructor.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "My orders").build()
        val toolbar = CustomPrimaryToolbar(screen, attrs)
        assertEquals("My orders", toolbar.title?.toString())
        // Turning the title off and back on must show the same text again.
        toolbar.setTitleEnable(false)
        toolbar.setTitleEnable(true)
        assertEquals("My orders", toolbar.title?.toString())
    }
}
