/*
 * Drives the order review screen end to end inside the app's start, with canned service answers
 * keyed by path. Each test builds an OrdersAppStart over those answers and asks ReviewFlows to
 * route to the review. It then builds OrderReviewActivity from the intent the home activity
 * started, and waits on LocalBackend until the screen has loaded. Assertions read the views, the
 * requests the backend recorded and, for a send, the POST body parsed as JSON. The tip tests also
 * switch on the rider-review tip flag, so tearDown clears that flag and uninstalls the backend
 * after every test.
 */
package com.renretix.review

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.laidOut
import com.renretix.activities.shownTexts
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.orderstatus.OrdersAppStart
import com.renretix.review.view.activities.OrderReviewActivity
import com.renretix.tips.businesslogic.entities.TipsFwfFeatures
import com.renretix.tips.view.activities.CustomTipActivity
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Rating an order from its card, under the app's start: the review screen opens on the rating picked there with
 * that rating's question and answers from the order's survey, and sending posts the rating, the answers picked and
 * the comment; a survey the service can't give leaves the screen on its error view.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class OrdersReviewTest {

    /**
     * Assigned by each test before it opens a screen; tearDown reads it to uninstall that test's
     * backend.
     */
    private lateinit var start: OrdersAppStart

    @After
    fun tearDown() {
        // Setting the feature back to null drops the value the tip tests set, so a later test no
        // longer sees it.
        FunWithFlags.getInstance().setFeature(TipsFwfFeatures.TIPS_RIDER_REVIEW.feature, null)
        start.backend.uninstall()
    }

    /**
     * Routes to the star-rated review for order 42 and builds the activity from the intent the
     * home activity just started. nextStartedActivity takes that intent off the queue, and setup()
     * runs the activity through create, start and resume.
     */
    private fun openReview(rating: ReviewFlows.StarRating): OrderReviewActivity {
        start.get<ReviewFlows>().goToVerticalsReview(start.home, 42L, rating)
        return Robolectric.buildActivity(OrderReviewActivity::class.java, shadowOf(start.home).nextStartedActivity).setup().get()
    }

    /** The colour [view] draws at its centre (native graphics). */
    private fun centre(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRatingPickedOnTheCardShowsItsQuestionAndSendingPostsRatingAnswersAndComment() {
        // The survey offers five ratings and two prompts, keyed "3" and "4". The four-star pick
        // must select the prompt keyed "4", so its question and its two choices are what the
        // screen should show.
        start = OrdersAppStart("orders/42/survey" to """{"id":"s-1","header":{"id":"rating","choices":[{"value":"1","text":"1"},
            {"value":"2","text":"2"},{"value":"3","text":"3"},{"value":"4","text":"4"},{"value":"5","text":"5"}]},
            "prompts":[{"id":"p3","key":"3","text":"What went wrong?","choices":[{"value":"cold","text":"Cold food"}]},
            {"id":"p4","key":"4","text":"What did you like?","choices":[{"value":"fast","text":"Fast"},{"value":"tasty","text":"Tasty"}]}],
            "order":{"shopName":"Pizza Uno","dateFrom":"2026-03-05T20:10:00Z","type":"VENDOR_DELIVERY"}}""")
        val screen = openReview(ReviewFlows.StarRating.FOUR_STAR)
        // The title filling in is the sign that the survey answer reached the screen; nothing
        // below is read before that.
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.textViewReviewTitle).text.isNotEmpty() }

        // The survey must be asked for with the query type=VERTICALS on this star-rated route.
        assertTrue(start.backend.requests.any { it.url.encodedPath.endsWith("orders/42/survey") && it.url.queryParameter("type") == "VERTICALS" })
        assertEquals("What did you like?", screen.findViewById<TextView>(R.id.textViewReviewTitle).text.toString())
        val pills = screen.findViewById<ViewGroup>(R.id.pollReviewAnswer)
        assertEquals(listOf("Fast", "Tasty"), (0 until pills.childCount).map { (pills.getChildAt(it) as CheckBox).text.toString() })
        // the four stars picked show alike, apart from the fifth
        laidOut(screen.window.decorView)
        // Each star's centre pixel stands for its colour. The four chosen must match the first one
        // exactly, and the fifth must differ.
        val stars = listOf(R.id.imageViewStar1, R.id.imageViewStar2, R.id.imageViewStar3, R.id.imageViewStar4, R.id.imageViewStar5)
            .map { centre(screen.findViewById(it)) }
        assertEquals(List(4) { stars[0] }, stars.take(4))
        assertNotEquals(stars[0], stars[4])

        (pills.getChildAt(0) as CheckBox).performClick()
        // The leading and trailing spaces are there so the body check below can show them trimmed
        // away.
        val comment = screen.findViewById<EditText>(R.id.editTextReview).apply { setText("  Hot and quick ") }
        // the comment field, opened by the pill, keeps its typed text readable on what it draws behind it
        laidOut(screen.window.decorView)
        // The bitmap starts transparent, so the centre colour may be translucent. It is laid over
        // white first because calculateContrast only accepts an opaque background, and the ratio
        // against the text colour must reach 4.5.
        assertTrue(ColorUtils.calculateContrast(comment.currentTextColor, ColorUtils.compositeColors(centre(comment), Color.WHITE)) >= 4.5)
        screen.findViewById<View>(R.id.send_review).performClick()
        // Sending is asynchronous; the wait ends once any POST is recorded.
        LocalBackend.waitFor { start.backend.requests.any { it.method == "POST" } }

        // single fails unless exactly one POST was made. Its body is written into an okio Buffer
        // and read back as UTF-8 JSON.
        val sent = JSONObject(Buffer().also { start.backend.requests.single { it.method == "POST" }.body!!.writeTo(it) }.readUtf8())
        assertEquals("s-1", sent.getString("surveyId"))
        val data = sent.getJSONArray("data")
        // Entries come in this order: the header's rating "4", then p4 with only "fast" (the first
        // pill, clicked above), then the comment trimmed to "Hot and quick". Each chosen array is
        // compared as its JSON text.
        assertEquals(listOf("rating" to """["4"]""", "p4" to """["fast"]""", "comment" to """["Hot and quick"]"""),
            (0 until data.length()).map { data.getJSONObject(it).run { getString("promptId") to getJSONArray("chosen").toString() } })
    }

    @Test
    fun aRidersRatingShowsItsPromptTipsAndSendBelowTheToolbarInsideTheWindow() {
        // Turns the rider-review tip feature on for this test only; tearDown sets it back.
        FunWithFlags.getInstance().setFeature(TipsFwfFeatures.TIPS_RIDER_REVIEW.feature, FWFResult(true, null, null, false))
        // A rider survey with thumbs ratings, an own-delivery order and a tip configuration whose
        // presets are 10, 20 and 50 in "$", which is where the "$10" checked below comes from.
        start = OrdersAppStart("orders/42/survey" to """{"id":"s-1","header":{"id":"rating","choices":[{"value":"thumbs_up","text":"Good"}]},
            "prompts":[{"id":"p1","key":"thumbs_up","text":"What did you like?","choices":[{"value":"kind","text":"Kind rider"}]},
            {"id":"p2","key":"thumbs_down","text":"What went wrong?","choices":[{"value":"late","text":"Late"}]}],
            "order":{"shopName":"Pizza Uno","dateFrom":"2026-03-05T20:10:00Z","type":"OWN_DELIVERY"}}""",
            "tips/configuration" to """{"enabled":true,"configuration":{"id":"cfg-1","maxAmount":100,"currency":{"symbol":"$"},"values":[10,20,50]}}""")
        // Opens the rider review already on the positive thumb, then builds the screen from the
        // started intent the way openReview does.
        start.get<ReviewFlows>().goToRiderReview(start.home, 42L, ReviewFlows.PolarRating.POSITIVE)
        val screen = Robolectric.buildActivity(OrderReviewActivity::class.java, shadowOf(start.home).nextStartedActivity).setup().get()
        // Waits for the first tip preset to carry text, which needs the tips configuration to have
        // loaded as well as the survey.
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.tip_checkout_option_1).text.isNotEmpty() }
        // Good, then Bad, then Good again: only the last thumb stays checked
        screen.findViewById<View>(R.id.buttonNegativeReview).performClick()
        screen.findViewById<View>(R.id.buttonPositiveReview).performClick()
        assertEquals(listOf(false, true), listOf(R.id.buttonNegativeReview, R.id.buttonPositiveReview).map { screen.findViewById<RadioButton>(it).isChecked })

        val window = laidOut(screen.window.decorView)
        // getLocationInWindow fills x and then y, so index 1 is the view's top edge in window
        // coordinates.
        fun top(id: Int) = IntArray(2).also { screen.findViewById<View>(id).getLocationInWindow(it) }[1]
        // This is the toolbar's bottom edge, in the same coordinates as top().
        val belowToolbar = top(R.id.toolbarReview) + screen.findViewById<View>(R.id.toolbarReview).height
        listOf(R.id.text_view_restaurant_name, R.id.buttonPositiveReview, R.id.textViewReviewTitle, R.id.pollReviewAnswer,
            R.id.input_layout_review, R.id.tipWidgetLayout, R.id.send_review).forEach { id ->
            val view = screen.findViewById<View>(id)
            val name = screen.resources.getResourceEntryName(id)
            assertTrue("$name shown with height", view.isShown && view.height > 0)
            // A view passes only if it lies wholly between the toolbar's bottom and the window's
            // height, so that nothing sits under the toolbar or runs past the window.
            assertTrue("$name below the toolbar, inside the window", top(id) >= belowToolbar && top(id) + view.height <= window.height)
        }
        // "What did you like?" and "Kind rider" belong to the prompt keyed thumbs_up, the rating
        // left checked above.
        assertTrue(shownTexts(window).containsAll(listOf("Pizza Uno", "What did you like?", "Kind rider", "$10", screen.getString(R.string.review_send))))
    }

    @Test
    fun aCustomTipAcceptedInTheReviewShowsInItsTipWidget() {
        FunWithFlags.getInstance().setFeature(TipsFwfFeatures.TIPS_RIDER_REVIEW.feature, FWFResult(true, null, null, false))
        // The header offers only "5", and FIVE_STAR should pick the prompt keyed "5".
        start = OrdersAppStart("orders/42/survey" to """{"id":"s-1","header":{"id":"rating","choices":[{"value":"5","text":"5"}]},
            "prompts":[{"id":"p5","key":"5","text":"What did you like?","choices":[{"value":"fast","text":"Fast"}]}],
            "order":{"shopName":"Pizza Uno","dateFrom":"2026-03-05T20:10:00Z","type":"VENDOR_DELIVERY"}}""",
            "tips/configuration" to """{"enabled":true,"configuration":{"id":"cfg-1","maxAmount":100,"currency":{"symbol":"$"},"values":[10,20,50]}}""")
        val screen = openReview(ReviewFlows.StarRating.FIVE_STAR)
        val custom = screen.findViewById<TextView>(R.id.tip_checkout_option_custom)
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.tip_checkout_option_1).text.isNotEmpty() }
        custom.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it to
        // build the custom tip form.
        LocalBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val tip = Robolectric.buildActivity(CustomTipActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        tip.findViewById<LabeledEditText>(R.id.amount_edit_text).editText.setText("75")
        // Running the main looper's pending tasks lets the form react to the typed amount before
        // its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        // the form names the tip's bounds: the least preset and the country's maximum
        assertTrue(shownTexts(tip.window.decorView).contains("Tips go from $10 to $100"))
        tip.findViewById<View>(R.id.accept_button).performClick()
        // 75 lies between the bounds the form names, 10 and 100. Accepting it should bring the
        // custom option back showing the amount with the configuration's "$" symbol.
        LocalBackend.waitFor { custom.text.toString() == "$75" }
        assertEquals("$75", custom.text.toString())
    }

    @Test
    fun aSurveyThatCannotBeLoadedLeavesTheErrorView() {
        // The survey path answers with status 500 and an empty JSON object.
        start = OrdersAppStart("orders/42/survey" to "{}", codes = mapOf("orders/42/survey" to 500))
        // NO_SELECTED opens the screen without any rating picked.
        val screen = openReview(ReviewFlows.StarRating.NO_SELECTED)
        LocalBackend.waitFor { screen.findViewById<View>(R.id.errorView).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.errorView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.scrollViewReviewOrder).visibility)
        // A screen left on its error view must not have sent a review.
        assertTrue(start.backend.requests.none { it.method == "POST" })
    }
}
