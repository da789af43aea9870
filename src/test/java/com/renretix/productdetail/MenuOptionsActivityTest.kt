/*
 * Launches MenuOptionsActivity through Robolectric with the intent from createIntent carrying two
 * sections, clicks a list row through its shadow, and reads the result code and intent the
 * activity set. findList searches the content view depth-first for the first ListView, so the test
 * does not depend on a view id.
 */
package com.renretix.productdetail

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import org.robolectric.RuntimeEnvironment
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.navigationsection.NavigationSectionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's sections screen, opened as the shop screen opens it: the chosen section comes back
 * with RESULT_OK; leaving without a choice answers RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner::class)
class MenuOptionsActivityTest {

    /**
     * The position fills two constructor slots; every section is a MENU_SECTION with three
     * products.
     */
    private fun section(id: Long, title: String, position: Int) =
        NavigationSection(id, position, title, position, type = NavigationSectionType.MENU_SECTION, totalProducts = 3)

    private fun intent(): Intent = MenuOptionsActivity.createIntent(
        RuntimeEnvironment.getApplication(),
        arrayListOf(section(10, "Pizzas", 0), section(20, "Drinks", 1))
    )

    @Test
    fun choosingASectionReturnsIt() {
        // setup runs the activity through create, start and resume, so the list is populated
        // before use.
        val screen = Robolectric.buildActivity(MenuOptionsActivity::class.java, intent()).setup().get()
        val list = findList(screen.findViewById(android.R.id.content))

        // Two rows for two sections: the adapter adds no header rows.
        assertEquals(2, list.adapter.count)
        // Row 1 is the second section, "Drinks" with id 20.
        shadowOf(list).performItemClick(1)

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The chosen section comes back as a Parcelable extra under "navigationSection".
        val chosen = result.resultIntent.getParcelableExtra<NavigationSection>("navigationSection")
        assertEquals("Drinks", chosen?.title)
        assertEquals(20L, chosen?.id)
    }

    @Test
    fun leavingWithoutAChoiceIsCancelled() {
        val screen = Robolectric.buildActivity(MenuOptionsActivity::class.java, intent()).setup().get()
        // Back with no row clicked sets RESULT_CANCELED.
        screen.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    /**
     * A leaf that is not a ListView throws "no list", which the parent's runCatching turns into
     * null.
     */
    private fun findList(view: android.view.View): ListView = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull {
            // The lazy sequence stops at the first child that holds a list; first throws
            // NoSuchElementException when none does.
            runCatching { findList(view.getChildAt(it)) }.getOrNull()
        }.first()
        else -> error("no list")
    }
}
