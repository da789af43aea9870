/*
 * Base network content that is Parcelable; its member extension asDomainModel returns a new, empty
 * domain Content whatever the receiver holds, and subclasses may override it.
 */
package com.renretix.core.backendframework.entities.dtos

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * A NETWORK DTO [Content] representation example.
 */
@Parcelize
open class Content: Parcelable {
    open fun Content.asDomainModel():
            com.renretix.core.backendframework.entities.domain.Content {
        return com.renretix.core.backendframework.entities.domain.Content()
    }
}
