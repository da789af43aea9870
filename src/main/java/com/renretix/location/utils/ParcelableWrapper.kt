/*
 * Base for Parcelable types that wrap another Parcelable; describeContents reports the wrapped
 * object's flags.
 */
package com.renretix.location.utils

import android.os.Parcelable

abstract class ParcelableWrapper<out T : Parcelable>(open val original: T) :
    Parcelable {
    override fun describeContents() = original.describeContents()
}
