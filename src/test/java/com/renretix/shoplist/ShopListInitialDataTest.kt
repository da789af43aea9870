/*
 * Feeds InitialDataManager one InitialDataResult with two verticals and three channels, then
 * checks its lookups. It covers a vertical by business type ignoring case, the default vertical, a
 * channel by slug ignoring case, channels filtered by a ShopFiltersManager's business type, and
 * invalidation. Each test gets a fresh manager from the field initializer.
 */
package com.renretix.shoplist

import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.results.InitialDataResult
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The initial data the app init answers is what the home and the shop list read: the verticals
 * (the restaurants one by default), the channel a deep link names by slug, and the channels of
 * the business type being filtered.
 */
class ShopListInitialDataTest {

    /**
     * Name and business type are the same string, so either one identifies the vertical.
     */
    private fun vertical(type: String) = Vertical().apply { businessType = type; name = type }

    /**
     * Channel 3 has no business type; the filtering test expects such a channel to pass any
     * business-type filter.
     */
    private fun channel(id: Int, slug: String, type: BusinessType?) = Channel().apply {
        this.id = id
        this.slug = slug
        businessType = type
    }

    private val manager = InitialDataManager().apply {
        setup(InitialDataResult().apply {
            verticals = listOf(vertical("GROCERIES"), vertical("RESTAURANT"))
            channels = listOf(
                channel(1, "express", BusinessType.RESTAURANT),
                channel(2, "super-deals", BusinessType.GROCERIES),
                channel(3, "stamps", null)
            )
        })
    }

    /**
     * A ShopFiltersManager whose getBusinessType returns the given value; every other method
     * returns null.
     */
    private fun filtersFor(businessType: String) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ShopFiltersManager::class.java)
    ) { _, method, _ -> if (method.name == "getBusinessType") businessType else null } as ShopFiltersManager

    @Test
    fun verticalsAreFoundByBusinessTypeWithRestaurantsByDefault() {
        assertEquals("RESTAURANT", manager.getDefaultVertical()?.businessType)
        // Case is ignored: lower-case groceries finds GROCERIES, while PHARMACY, which is absent,
        // gives null.
        assertEquals("GROCERIES", manager.getVertical("groceries")?.businessType)
        assertNull(manager.getVertical("PHARMACY"))
    }

    @Test
    fun deepLinkNamesAChannelBySlug() {
        // Slug matching ignores case too: SUPER-DEALS finds channel 2, super-deals.
        assertEquals(2, manager.getDeepLinkChannel("SUPER-DEALS")?.id)
        assertNull(manager.getDeepLinkChannel("unknown"))
    }

    @Test
    fun filteredChannelsFollowTheFiltersBusinessType() {
        // Before any filter is calculated, all three channels come back in their original order.
        assertEquals(listOf(1, 2, 3), manager.getFilteredChannels().map { it.id })
        manager.calculateFilteredChannels(filtersFor("groceries"))
        // groceries keeps channel 2 (GROCERIES) and channel 3 (no type) and drops the restaurant
        // channel 1.
        assertEquals(listOf(2, 3), manager.getFilteredChannels().map { it.id })
    }

    @Test
    fun invalidatedDataIsForgotten() {
        manager.invalidateData()
        assertTrue(manager.getVerticals().isEmpty())
        assertNull(manager.getDefaultVertical())
    }
}
