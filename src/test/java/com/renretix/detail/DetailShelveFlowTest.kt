/*
 * Starts DetailDI fresh for each test, takes ShopDetailShelveFlows from the Koin context and opens
 * a shelve from a plain activity. open reads the activity Robolectric records as started, checks
 * that it is ShopDetailExtendedActivity and reads the shelve model from its extras, so each check
 * sees what the navigation argument became after asFlowArg and the flow.
 */
package com.renretix.detail

import android.app.Activity
import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.navigation.TypeOfSection
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel
import com.renretix.detail.views.activity.ShopDetailExtendedActivity
import com.renretix.detail.di.DetailDI
import com.renretix.detail.views.activity.commons.ShopDetailShelveFlows
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.detail.views.activity.commons.asFlowArg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A shelve opened from the groceries detail through the flow DetailDI binds: the shelve screen
 * starts with the shelve the navigation names, listing a category's products, a section's, or the
 * shop's search.
 */
@RunWith(RobolectricTestRunner::class)
class DetailShelveFlowTest {

    @Before
    fun setUp() {
        // Any earlier context is stopped before starting, so no binding is shared between tests.
        PeyaGlobalContext.stop()
        stopKoin()
        DetailDI.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Resolved again on each read, with no qualifier and no parameters.
     */
    private val flows: ShopDetailShelveFlows
        get() = PeyaGlobalContext.get().koin.get(ShopDetailShelveFlows::class, null, null)

    private fun open(type: TypeOfSection): ShopDetailShelveUiModel {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Every type gets the same values, so only the type of section changes the shelve.
        val navArg = ShelveDetailNavArg(type).apply {
            shopId = 11L
            shopName = "Market"
            menuId = 3L
            sectionId = 9L
            sectionName = "Drinks"
            categoryIndex = 2
            originTracking = "section_list"
        }

        flows.startShopDetailShelve(activity, navArg.asFlowArg(showFreeDeliveryProgress = false))

        // The intent recorded as the next start; a null here fails at the component lookup.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ShopDetailExtendedActivity::class.java.name, started.component!!.className)
        return started.getParcelableExtra(ShopDetailExtendedActivity.EXTRA_SHELVE)!!
    }

    @Test
    fun theShelveScreenOpensWithTheShelveTheNavigationNames() {
        val category = open(TypeOfSection.CATEGORY)
        assertTrue(category.fromCategory())
        // The category id comes from the argument's sectionId 9, not from categoryIndex 2, and the
        // title comes from sectionName.
        assertEquals(9L, category.categoryId)
        assertEquals("Drinks", category.title)
        assertEquals("section_list", category.originTracking)

        val section = open(TypeOfSection.SECTION)
        assertFalse(section.fromCategory())
        assertFalse(section.fromSearch())
        // A section shelve keeps sectionId 9 and shop 11.
        assertEquals(9L, section.sectionId)
        assertEquals(11L, section.shopId)

        // The search type is the only one checked to report fromSearch.
        assertTrue(open(TypeOfSection.SEARCH).fromSearch())
    }
}
