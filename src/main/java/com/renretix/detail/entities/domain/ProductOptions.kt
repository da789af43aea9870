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

/** How many options the result holds; none when there is no result. */
fun GetProductOptionsByProductIDResult?.safeCount(): Int = this?.productOptions?.size ?: 0
