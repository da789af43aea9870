/*
 * Stores an enum in an Intent or Bundle as its ordinal, keyed by the enum class's qualified name,
 * and reads it back by indexing the enum's constants.
 */
package com.renretix.baseui.extensions

import android.content.Intent
import android.os.Bundle

const val DEFAULT_ENUM_ORDINAL = -1

/**
 * The key is the type name, so one Intent holds one value per enum type; a missing key yields -1
 * and so null, while an ordinal past the constants array throws.
 */
inline fun <reified T: Enum<T>> Intent.getEnumExtra(): T? =
    getIntExtra(T::class.qualifiedName,DEFAULT_ENUM_ORDINAL)
        .takeIf { it != DEFAULT_ENUM_ORDINAL }
        ?.let { T::class.java.enumConstants?.get(it) }

inline fun <reified T : Enum<T>> Intent.putExtra(victim: T): Intent =
    this.putExtra(T::class.qualifiedName, victim.ordinal)

inline fun <reified T: Enum<T>> Bundle.putExtra(victim: T) =
    this.putInt(T::class.qualifiedName,victim.ordinal)

inline fun <reified T: Enum<T>> Bundle.getEnumExtra(): T? =
    getInt(T::class.qualifiedName,DEFAULT_ENUM_ORDINAL)
        .takeIf { it != DEFAULT_ENUM_ORDINAL }
        ?.let { T::class.java.enumConstants?.get(it) }
