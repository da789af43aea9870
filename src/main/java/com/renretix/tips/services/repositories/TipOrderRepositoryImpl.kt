/*
 * Adapts the tips data source to the shared TipOrderRepository. Each of the three query methods
 * fetches the order's tip by id and maps it through an extension for amount, label or presence.
 * Sending packs its arguments into a SendTipRequest.
 */
package com.renretix.tips.services.repositories

import com.renretix.commons.flows.tips.TipOrderRepository
import com.renretix.tips.extensions.getTipAmount
import com.renretix.tips.extensions.getTipLabel
import com.renretix.tips.extensions.hasTip
import com.renretix.tips.services.datasources.TipsDataSource
import com.renretix.tips.services.dtos.SendTipRequest

class TipOrderRepositoryImpl(
    private val dataSource: TipsDataSource,
) : TipOrderRepository {

    /**
     * Every query calls getTip on its own, so asking for both amount and label fetches twice.
     */
    override suspend fun getOrderTipAmount(orderId: Long): Double =
        dataSource.getTip(orderId).getTipAmount()

    override suspend fun getOrderTipLabel(orderId: Long): String =
        dataSource.getTip(orderId).getTipLabel()

    override suspend fun orderHasTip(orderId: Long): Boolean =
        dataSource.getTip(orderId).hasTip()

    override suspend fun sendOrderTip(
        configId: String,
        amount: Int,
        orderId: String,
        userId: Long
    ) {
        dataSource.sendTip(
            SendTipRequest(
                configurationId = configId,
                amount = amount,
                orderId = orderId,
                userId = userId
            )
        )

    }

}
