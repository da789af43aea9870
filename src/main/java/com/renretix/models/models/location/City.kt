/*
 * Models a city received as JSON through Gson, usable as a non-section list Item and as
 * Serializable. Two cities are equal when their ids match, whatever else differs. The label, index
 * letter and address-format flags are computed from the mapped fields on each read, so they follow
 * later changes to those fields.
 */
package com.renretix.models.models.location

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import com.renretix.models.ui.Item

import java.io.Serializable
import java.util.Locale

class City : Serializable, Item {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name = String.empty()

    @SerializedName("addressName")
    var addressName: String? = null

    @SerializedName("addressUseCase")
    var addressUseCase: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("latitude")
    var latitude: Double = 0.0

    @SerializedName("longitude")
    var longitude: Double = 0.0

    /**
     * Declared lateinit, so reading it before deserialization or an assignment sets it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("defaultArea")
    lateinit var defaultArea: Area

    /**
     * Falls back to name when addressName is null or empty; for example, addressName "" with name
     * "Cali" yields "Cali".
     */
    private val nameToDisplay: String
        get() = if (addressName != null && addressName!!.isNotEmpty()) addressName!! else name

    override fun equals(other: Any?): Boolean {
        return other is City && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun isSection(): Boolean {
        return false
    }

    override fun toString(): String {
        return nameToDisplay
    }

    /**
     * Needs a non-empty display text, since substring(0, 1) requires at least one character;
     * "medellín" gives "M", uppercased with the default locale.
     */
    val indexLetter: String
        get() = nameToDisplay.substring(0, 1).uppercase(Locale.getDefault())

    /**
     * Case-sensitive match of the raw addressUseCase string against the enum's value; a null
     * addressUseCase gives false here and in isOddCity.
     */
    val hasSplitAddress: Boolean
        get() = AddressUseCase.SPLIT_ADDRESS.value == addressUseCase

    val isOddCity: Boolean
        get() = AddressUseCase.FULL_ADDRESS.value == addressUseCase

    enum class AddressUseCase(val value: String) {
        FULL_ADDRESS("STREET_SEARCH_FULL_ADDRESS"),
        SPLIT_ADDRESS("COLOMBIAN_FORMAT")
    }

    companion object {
        private const val serialVersionUID = 1407659803024751534L
    }
}
