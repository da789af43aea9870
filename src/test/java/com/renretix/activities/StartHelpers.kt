package com.renretix.activities

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renretix.access.splash.SplashActivity
import com.renretix.di.ext.getKoin
import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.businesslogic.entities.LastUsedAddressType
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSource
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The set-up the tests under the app's start share ([DeviceStartRunner] with RenreTix). */
private const val ADDRESS_PERSISTENCE = "loc-and-address-persistence"

/** A returning user: the address used last (kept while the address-persistence flag is on) gives the location. */
fun rememberLastAddress(app: Application) {
    FunWithFlags.getInstance().setFeature(ADDRESS_PERSISTENCE, FWFResult(true, null, null, false))
    runBlocking {
        app.getKoin().get<LastUsedAddressDataSource>().saveLasUsedAddress(
            LastUsedAddress(
                coordinates = Coordinates(-34.9, -56.16),
                city = City().apply { id = 1; name = "Montevideo" },
                country = Country(id = 1, code = "UY", url = "uy"),
                searchType = LastUsedAddressType.GEO_LOCATION_SEARCHED
            )
        )
    }
}

/** Turns the address-persistence flag [rememberLastAddress] set off again (for @After). */
fun forgetLastAddress() = FunWithFlags.getInstance().setFeature(ADDRESS_PERSISTENCE, null)

/** The app started as a returning user: the splash, opened as the launcher opens it, has run the init and started the home. */
fun startedSplash(app: Application): Activity {
    rememberLastAddress(app)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    LocalBackend.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    return splash
}

/** [view] measured and laid out on a phone-sized window. */
fun laidOut(view: View): View {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 4000)
    return view
}

/**
 * Whether [view], in a window laid out by [laidOut], shows: visible, with a size, inside the window and not above [top]
 * (the bottom of the screen's toolbar, from [bottomInWindow]).
 */
fun showsInWindow(view: View, top: Int = 0): Boolean {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    return view.isShown && view.width > 0 && view.height > 0 && at[1] >= top && at[0] >= 0 && at[0] + view.width <= 1080 && at[1] + view.height <= 4000
}

/** Where [view] ends in its window, laid out by [laidOut]. */
fun bottomInWindow(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height

/** [toolbar]'s navigation (back) button. */
fun navigationButton(toolbar: Toolbar): View = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }

/** The texts shown under [view] (visible text views, in order). */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** [screen] laid out on its own window again, its frames and animations run (a second on the main looper's clock). */
fun <T : Activity> framed(screen: T): T {
    screen.window.decorView.requestLayout()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return screen
}

/** A finger drags the content of the window [decor] up by [dy] px (down when negative) from its middle, slowly (no fling), and lifts. */
fun dragged(decor: View, dy: Int = 150) {
    listOf(0 to MotionEvent.ACTION_DOWN, dy / 3 to MotionEvent.ACTION_MOVE, dy to MotionEvent.ACTION_MOVE, dy to MotionEvent.ACTION_UP)
        .forEachIndexed { i, (y, action) -> decor.dispatchTouchEvent(MotionEvent.obtain(0, 100L * i * i, action, decor.width / 2f, decor.height / 2f - y, 0)) }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The screen [activity] starts once a finger taps the middle of its view [id] (a real touch: a view of 0 px gets none). */
fun tapped(activity: Activity, id: Int) = tapped(activity, activity.findViewById<View>(id))

/** The screen [activity] starts once a finger taps the middle of [view] (null: none). */
fun tapped(activity: Activity, view: View) = run {
    val at = IntArray(2).also { view.getLocationInWindow(it) }.let { floatArrayOf(it[0] + view.width / 2f, it[1] + view.height / 2f) }
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0], at[1], 0)) }
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(activity).nextStartedActivity
}
