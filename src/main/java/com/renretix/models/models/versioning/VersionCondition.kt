/*
 * Decides whether an app version code and country code satisfy one rule parsed from JSON. apply
 * picks a comparison from condition and tests the version against code (and against maxCode for
 * BETWEEN), with include choosing inclusive or strict bounds, then requires a country match.
 */
package com.renretix.models.models.versioning

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

data class VersionCondition(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("maxCode")
    val maxCode: Int?,
    @SerializedName("condition")
    val condition: String? = EQUALS,
    @SerializedName("include")
    val include: Boolean = false,
    @SerializedName("countries")
    val countries: String? = String.empty()
) : Parcelable {

    /**
     * The comparison names that apply accepts, matched after uppercasing condition; EQUALS is also
     * the default condition.
     */
    companion object CREATOR : Parcelable.Creator<VersionCondition> {
        const val MAJOR = "MAJOR"
        const val MINOR = "MINOR"
        const val EQUALS = "EQUALS"
        const val BETWEEN = "BETWEEN"

        override fun createFromParcel(parcel: Parcel): VersionCondition {
            return VersionCondition(parcel)
        }

        override fun newArray(size: Int): Array<VersionCondition?> {
            return arrayOfNulls(size)
        }
    }

    private fun isEquals(versionCoode: Int): Boolean {
        return this.code == versionCoode
    }

    private fun isMinor(versionCoode: Int): Boolean {
        return if (this.include) {
            versionCoode <= this.code
        } else {
            versionCoode < this.code
        }
    }

    private fun isMajor(versionCoode: Int): Boolean {
        return if (this.include) {
            versionCoode >= this.code
        } else {
            versionCoode > this.code
        }
    }

    // Without include, both bounds of the range are excluded.
    private fun isBetween(versionCoode: Int): Boolean {
        // maxCode must be set for BETWEEN, or !! throws. Example: code 10 and maxCode 20 give
        // 10..20 with include and 11..19 without, so 20 matches only with include.
        val positiveInt = if (this.include) this.maxCode!! else (this.maxCode!! - 1)
        val negativeInt = if (this.include) this.code else this.code + 1
        return (negativeInt..positiveInt).contains(versionCoode)
    }

    private fun matchCountry(countryCode: String): Boolean {
        if (countryCode.isEmpty()) return false
        // A non-empty countries string is searched as a substring, so with countries "FR,ES" the
        // code "ES" matches; null or empty countries accepts every non-empty code.
        if (!countries.isNullOrEmpty()) return countries.contains(countryCode)
        return true
    }

    fun apply(versionCode: Int, countryCode: String): Boolean {
        // Uppercasing makes the name case-insensitive, so "major" acts as MAJOR; a null or unknown
        // condition returns false.
        when (condition?.uppercase()) {
            MAJOR -> return isMajor(versionCode) && matchCountry(countryCode)
            MINOR -> return isMinor(versionCode) && matchCountry(countryCode)
            BETWEEN -> return isBetween(versionCode) && matchCountry(countryCode)
            EQUALS -> return isEquals(versionCode) && matchCountry(countryCode)
            else -> return false
        }
    }

    /**
     * Reads fields in writeToParcel's order; maxCode goes through readValue so a null written by
     * writeValue comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int?,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeValue(maxCode)
        parcel.writeString(condition)
        parcel.writeByte(if (include) 1 else 0)
        parcel.writeString(countries)
    }

    override fun describeContents(): Int {
        return 0
    }
}
