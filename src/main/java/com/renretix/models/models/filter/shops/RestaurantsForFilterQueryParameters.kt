package com.renretix.models.models.filter.shops

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The query of a shop search: where (point, country, area), the vertical and payment methods it is
 * filtered by, and the tracking ids sent with it. createQueryParams fills the location part before a
 * request; the filter preferences read the rest.
 */
@Parcelize
class RestaurantsForFilterQueryParameters(
    var point: String? = null,
    var country: Long = 0,
    var area: Long? = null,
    var includePaymentMethods: String? = null,
    var gaTrackingId: String? = null,
    var gaClientId: String? = null,
    var vertical: Vertical? = null,
    var onlinePaymentMethodsIdList: String? = null,
) : Parcelable {

    fun createQueryParams(
        point: String?,
        countryId: Long,
        areaId: Long?,
        includePaymentMethods: String?,
        gaTrackingId: String?,
        gaClientId: String?,
    ) {
        this.point = point
        this.country = countryId
        this.area = areaId
        this.includePaymentMethods = includePaymentMethods
        this.gaTrackingId = gaTrackingId
        this.gaClientId = gaClientId
    }
}
