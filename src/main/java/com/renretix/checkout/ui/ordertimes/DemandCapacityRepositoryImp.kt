/*
 * Gates delivery-time capacity checks behind a flag from DemandCapacityDataSource, read anew on
 * each call; when checking is skipped, callers get a fixed default instead of a remote result.
 */
package com.renretix.checkout.ui.ordertimes

import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.detail.businesslogic.datasource.DemandCapacityDataSource
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.models.shopping.DeliveryDate

class DemandCapacityRepositoryImp(
    private val checkoutRepository: CheckoutRepository,
    private val demandCapacityDataSource: DemandCapacityDataSource
) : DemandCapacityRepository {

    override fun checkDeliveryTimeCapacity(
        shop: Long,
        checkCapacity: Boolean,
        onSuccess: (Boolean?, Boolean?, List<DeliveryDate>) -> Unit
    ) {
        demandCapacityDataSource.getCapacityFlag { isAllowed ->
            if (isAllowed) {
                // The remote check runs only when both the flag and checkCapacity are true;
                // CheckoutRepository then calls onSuccess itself.
                if (checkCapacity) {
                    checkoutRepository.checkDeliveryTimeCapacity(
                        shop,
                        checkCapacity,
                        onSuccess
                    )
                } else {
                    onSuccess(true, true, listOf())
                }
            } else {
                // Same default as when checkCapacity is false: both flags true and an empty
                // delivery-date list.
                onSuccess(true, true, listOf())
            }
        }
    }

    override fun getCheckCapacityFlag(onSuccess: (Boolean) -> Unit) {
        demandCapacityDataSource.getCapacityFlag { isAllowed ->
            onSuccess(isAllowed)
        }
    }
}
