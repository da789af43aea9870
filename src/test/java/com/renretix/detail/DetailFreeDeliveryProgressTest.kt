/*
 * Drives FreeDeliveryProgressManagerImpl through its setters and reads its two observable values
 * via .value. The bar needs three things: a shop, given through updateShop or the constructor; the
 * flag, given through updateFlagStatus; and an enabled free delivery, given through
 * validateVisibility. Cart amounts passed to onUpdate before the bar may show are held back. Once
 * it shows, only the latest of them is published, as a step from 0.0. Each later update then steps
 * from the previous amount.
 */
package com.renretix.detail

import com.renretix.detail.businesslogic.manager.FreeDeliveryProgressManagerImpl
import com.renretix.detail.entities.ui.FreeDeliveryProgressUiModel
import com.renretix.detail.entities.ui.ProgressStateUiModel
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.detail.entities.vo.FreeDeliveryVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The free-delivery bar of a groceries shop: cart updates wait until the bar may show, then move
 * it from the last amount to the new one; without the flag or the shop's free delivery it never
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
class DetailFreeDeliveryProgressTest {

    /**
     * One shop value shared by both tests and handed to each manager.
     */
    private val shop = ShopUiModel(7, "groceries")

    @Test
    fun updatesWaitForTheBarAndThenStepFromTheLastAmount() {
        // Built without a shop, so it is supplied through updateShop before the flag and the
        // amounts.
        val manager = FreeDeliveryProgressManagerImpl()
        manager.updateShop(shop)
        manager.updateFlagStatus(true)

        manager.onUpdate(120.0)
        manager.onUpdate(250.0)
        // Both amounts are only buffered: nothing has been published yet.
        assertNull(manager.currentValue.value)

        // This call opens the bar: free delivery is on with a 900.0 threshold.
        manager.validateVisibility(FreeDeliveryVo("$", enableFreeDelivery = true, amountFreeDelivery = 900.0))
        assertTrue(manager.meetContextShowProgress())
        assertEquals(FreeDeliveryProgressUiModel("$", 900.0), manager.freeDeliveryProgressUiModel.value)
        // Only the latest buffered step is shown, starting from nothing.
        assertEquals(ProgressStateUiModel(0.0, 250.0), manager.currentValue.value)

        manager.onUpdate(400.0)
        // Steps from the last published 250.0 to the new 400.0.
        assertEquals(ProgressStateUiModel(250.0, 400.0), manager.currentValue.value)
    }

    @Test
    fun theBarStaysHiddenWithoutTheFlagTheShopOrItsFreeDelivery() {
        // Has a shop but updateFlagStatus is never called, so the flag stays off and none of the
        // three values appears.
        val noFlag = FreeDeliveryProgressManagerImpl(shop)
        noFlag.onUpdate(100.0)
        noFlag.validateVisibility(FreeDeliveryVo("$", true, 900.0))
        assertFalse(noFlag.meetContextShowProgress())
        assertNull(noFlag.freeDeliveryProgressUiModel.value)
        assertNull(noFlag.currentValue.value)

        val noFreeDelivery = FreeDeliveryProgressManagerImpl(shop)
        noFreeDelivery.updateFlagStatus(true)
        // Flag on but enableFreeDelivery false: the bar must not show.
        noFreeDelivery.validateVisibility(FreeDeliveryVo("$", false, 0.0))
        assertFalse(noFreeDelivery.meetContextShowProgress())

        val noShop = FreeDeliveryProgressManagerImpl()
        noShop.updateFlagStatus(true)
        noShop.validateVisibility(FreeDeliveryVo("$", true, 900.0))
        // An amount arriving after validateVisibility still publishes nothing while no shop was
        // ever given.
        noShop.onUpdate(100.0)
        assertNull(noShop.freeDeliveryProgressUiModel.value)
        assertNull(noShop.currentValue.value)
    }
}
