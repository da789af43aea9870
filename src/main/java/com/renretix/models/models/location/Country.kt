/*
 * Describes a country mapped from JSON by Gson, carrying currency, phone, billing, identity-card
 * and time settings plus selection state for lists. Equality and hashing use only id. Derived
 * values such as the signed phone prefix, the identity-card enum and the area-search flag are
 * computed on each read from the stored strings.
 */
package com.renretix.models.models.location

import com.google.gson.annotations.SerializedName
import com.renretix.model.utils.CountryEnum
import com.renretix.models.enums.BillingTypes
import com.renretix.models.enums.IdentityCardBehaviour
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Currency

import java.io.Serializable

class Country(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("shortName") var code: String = String.empty(),
    @SerializedName("url") var url: String = String.empty(),
    @SerializedName("currency") var currencyModel: Currency? = null,
    @SerializedName("currencySymbol") var currency: String = String.empty(),
    @SerializedName("currencyRate") var currencyRate: Double? = null,
    @SerializedName("currencyIsoCode") var currencyIsoCode: String = String.empty(),
    @SerializedName("name") var name: String = String.empty(),
    @SerializedName("identityCardBehaviour") var identityCardBehaviourString: String = String.empty(),
    @SerializedName("phonePrefix") var phonePrefix: String = String.empty(),
    @SerializedName("billingTypes")
    val billingTypes: List<String>? = null,
    @SerializedName("timeOffset")
    val timeOffset: Int = 0,
    @SerializedName("ageRestriction")
    val ageRestriction: AgeRestriction? = null,
    @SerializedName("timeFormat")
    val timeFormat: String = TIME_FORMAT_24_HOURS_FORMAT
) : Serializable {
    private fun setCountryData() {
        currency = currencyModel?.symbol ?: String.empty()
        currencyRate = currencyModel?.currentRate?.value ?: CURRENCY_DEFAULT_RATE
        currencyIsoCode = currencyModel?.isoCode ?: String.empty()
    }

    /**
     * These three fields have no SerializedName, so Gson maps them, if at all, by their field
     * names; cities starts as an empty list.
     */
    var isSelected = false
    var background = ""
    var cities: List<City> = ArrayList()

    /**
     * A null or empty billingTypes gives false; otherwise the enum's value string must appear
     * exactly in the list.
     */
    fun containsBillType(billingType: BillingTypes): Boolean {
        return !billingTypes.isNullOrEmpty() && billingTypes.contains(billingType.value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Country && other.id == id
    }

    /**
     * Truncates the Long id to Int; equal ids still give equal hashes, which keeps this consistent
     * with equals.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    /**
     * Prepends a plus sign to the stored digits, so "57" becomes "+57" and an empty prefix gives
     * "+".
     */
    val formattedPhonePrefix: String
        get() = "+$phonePrefix"

    val identityCardBehaviourEnum: IdentityCardBehaviour
        get() = IdentityCardBehaviour.getEnum(identityCardBehaviourString)

    /**
     * True only when code equals one of the six listed CountryEnum codes.
     */
    fun hasSearchForAreas(): Boolean {
        return when (code) {
            CountryEnum.PANAMA.code,
            CountryEnum.VENEZUELA.code,
            CountryEnum.EL_SALVADOR.code,
            CountryEnum.GUATEMALA.code,
            CountryEnum.COSTA_RICA.code,
            CountryEnum.HONDURAS.code -> true
            else -> false
        }
    }

    /**
     * Exact, case-sensitive comparison against the country code, which is mapped from shortName in
     * the JSON.
     */
    fun isThis(requestCode: String) = code == requestCode

    /**
     * Includes only id, code, currency symbol, name and url.
     */
    override fun toString(): String {
        return "Country [id=" + id + ", shortName=" + code + ", currencySymbol=" + currency + ", name=" + name +
            " ,url=" + url + "]"
    }

    companion object {
        private const val CURRENCY_DEFAULT_RATE = 0.00
        private const val TIME_FORMAT_24_HOURS_FORMAT = "HH:mm"
    }
}
