/*
 * Checks the shop list's flag manager over its real chain of repository, local data source and
 * cache. The manager delivers answers by callback on the IO dispatcher. The helpers therefore wrap
 * each callback in a future and poll until the expected value appears. The test's steps are
 * ordered: a result is added, then a local value is written over it, and then the stored result is
 * read back.
 */
package com.renretix.shoplist

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.models.fwf.FwfResult
import com.renretix.shoplist.businesslogic.entities.ShopListFlags
import com.renretix.shoplist.businesslogic.managers.impl.ShopListFwfManagerImpl
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfLocalDataSourceImpl
import com.renretix.shoplist.services.repositories.ShopListFwfRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The shop list's flags as its support flag manager keeps them for the session: a flag's answer
 * is read back, a value the shop list sets itself wins over the answer, and a flag never answered
 * is off.
 */
class ShopListSupportFlagsTest {

    /**
     * Built anew with each test instance over its own newly constructed cache data source.
     */
    private val manager = ShopListFwfManagerImpl(
        DispatcherType.IO,
        ShopListFwfRepository(ShopListFwfLocalDataSourceImpl(ShopListFwfCacheDataSource()))
    )

    /**
     * Blocks until the callback completes the future. If the callback never fires within 5 s,
     * `get` throws TimeoutException.
     */
    private fun isEnabled(flag: ShopListFlags): Boolean =
        CompletableFuture<Boolean>().also { future -> manager.isEnable(flag) { future.complete(it) } }
            .get(5, TimeUnit.SECONDS)

    /**
     * Polls every 10 ms until the flag reads as expected or 5 s have passed, then asserts once
     * more. This absorbs writes that land on another thread, and the test fails only after the
     * deadline.
     */
    private fun eventually(expected: Boolean, flag: ShopListFlags) {
        val end = System.currentTimeMillis() + 5_000
        while (isEnabled(flag) != expected && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(expected, isEnabled(flag))
    }

    @Test
    fun answersAreReadBackAndTheShopListsOwnValueWins() {
        manager.addResult(FwfResult(ShopListFlags.PICKUP.flagName, true, variation = "on"))
        eventually(true, ShopListFlags.PICKUP)

        // The shop list's own value replaces the answer's true with false.
        manager.addValue(ShopListFlags.PICKUP, false)
        eventually(false, ShopListFlags.PICKUP)

        val result = CompletableFuture<FwfResult?>().also { future ->
            manager.findFlagResult(ShopListFlags.PICKUP) { future.complete(it) }
        }.get(5, TimeUnit.SECONDS)
        // After `addValue`, the stored result is still found, with its "on" variation.
        assertEquals("on", result?.variation)

        // A flag never given a result or value reads as false, and looking up its result gives
        // null.
        assertEquals(false, isEnabled(ShopListFlags.SHOPLIST_ABC_VIEW_MORE_CUISINES))
        val none = CompletableFuture<FwfResult?>().also { future ->
            manager.findFlagResult(ShopListFlags.SHOPLIST_ABC_VIEW_MORE_CUISINES) { future.complete(it) }
        }.get(5, TimeUnit.SECONDS)
        assertNull(none)
    }
}
