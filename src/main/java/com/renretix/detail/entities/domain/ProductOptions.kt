package com.renretix.detail.entities.domain

import com.renretix.models.extensions.notNull
import com.renretix.models.results.GetProductOptionsByProductIDResult

data class ProductOptions(
    val id: Long,
    val shopId: Long,
    val data: GetProductOptionsByProductIDResult?
) {

    val isSuccess: Boolean
        get() = data.notNull()

    /**
     * Recomputed from data on each read; safeCount receives the nullable data itself.
     */
    val count: Int
        get() = data.safeCount()
}
