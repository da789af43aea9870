/*
 * A paged answer's page number, page size and total, read from JSON by Gson.
 */
package com.renretix.payment.businesslogic.entities

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("page")
    val page: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("total")
    val total: Int
)
