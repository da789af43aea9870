package com.renretix.models.models.filter.shops

import java.io.Serializable

/**
 * A vertical (kind of business) the home offers: its business type, names and the grammatical
 * gender the texts about it use.
 */
class Vertical : Serializable {
    var id: String? = null
    var name: String? = null
    var singular: String = ""
    var plural: String = ""
    var image: String? = null
    var businessType: String? = null
    var gender: VerticalGender? = null

    /**
     * Whether this vertical is of the given business type, in any case.
     */
    fun isBusinessType(businessType: String?): Boolean = this.businessType.equals(businessType, ignoreCase = true)

    enum class VerticalGender {
        MALE,
        FEMALE
    }

    companion object {
        /**
         * A vertical standing for no real one; the caller fills its names.
         */
        @JvmStatic
        fun getFakeVertical(): Vertical = Vertical()
    }
}
