/*
 * Drives CommentsListAdapter directly, without a RecyclerView. Each row is created for its view
 * type and bound at its position. The layout is: position 0 is the score head, then one row per
 * review, then a foot whose button posts a Review on RxBus. Appending a page with setData keeps
 * the foot last. useFooter(false) then hides the foot's button.
 */
package com.renretix.listadapters

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.models.models.shopping.Review
import com.renretix.services.core.RxBus
import com.renretix.shopdetail.RatingShopData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A shop's reviews list: a head with the shop's scores, a row for each review, and a foot whose
 * button asks the reviews' presenter (through the bus) for the next page; a page added keeps the
 * foot last, and with no more pages the foot's button is hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeShopReviewsListTest {

    /**
     * Layouts with AppCompat attributes need an AppCompat theme on the context that inflates them.
     */
    private val context = RuntimeEnvironment.getApplication().also { it.setTheme(R.style.Theme_AppCompat_Light) }
    /**
     * Parent view used only when the holders inflate their layouts.
     */
    private val parent = FrameLayout(context)

    /**
     * Every review gets the same date and a score of 4.5. Only the name and comment differ.
     */
    private fun review(name: String, comment: String?) = Review().apply {
        userName = name
        registeredDate = "2026-03-05"
        score = 4.5
        this.comment = comment
    }

    /**
     * Creates the holder for the view type at that position and binds it, just as a RecyclerView
     * would.
     */
    private fun row(adapter: CommentsListAdapter, position: Int): View {
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun reviewsShowBetweenTheScoresAndTheFootThatAsksForMore() {
        val adapter = CommentsListAdapter(context, null, arrayListOf(review("Ana", "Hot and quick"), review("Luis", null)),
            RatingShopData(4.2, 4.0, 4.5, 3.9, 2), false)

        // One head, two reviews and one foot make 4 items.
        assertEquals(4, adapter.itemCount)
        val head = row(adapter, 0)
        // The head shows the first score from RatingShopData as "4.2".
        assertEquals("4.2", head.findViewById<TextView>(R.id.comment_header_score).text.toString())
        assertEquals(View.VISIBLE, head.findViewById<View>(R.id.comment_header_ratings).visibility)
        val first = row(adapter, 1)
        // The user's name is followed by a space and the date.
        assertTrue(first.findViewById<TextView>(R.id.comment_user_and_date).text.startsWith("Ana "))
        assertEquals("Hot and quick", first.findViewById<TextView>(R.id.comment_text).text.toString())
        // Luis's review has a null comment, so its text view is hidden.
        assertEquals(View.GONE, row(adapter, 2).findViewById<View>(R.id.comment_text).visibility)

        val posted = mutableListOf<Any>()
        val subscription = RxBus.getInstance().toObserverable().subscribe { posted.add(it) }
        row(adapter, 3).findViewById<View>(R.id.comment_footer_more).performClick()
        // Stops listening to the process-wide bus so that later posts are not collected.
        subscription.dispose()
        // Exactly one Review must have been posted, asking the presenter for the next page.
        assertEquals(1, posted.count { it is Review })

        adapter.setData(arrayListOf(review("Eva", "Good")))
        adapter.useFooter(false)
        // The page adds one review, giving one head, three reviews and one foot: 5 items.
        assertEquals(5, adapter.itemCount)
        // Eva's review is appended after the earlier two, at position 3.
        assertTrue(row(adapter, 3).findViewById<TextView>(R.id.comment_user_and_date).text.startsWith("Eva "))
        // With no more pages, the foot stays at position 4 but its button is hidden.
        assertEquals(View.GONE, row(adapter, 4).findViewById<View>(R.id.comment_footer_more).visibility)
    }
}
