/*
 * Exposes ShopDetailActivity.fragment as a Kotlin mutable property reference, where get and set
 * read and write it on the bound activity, and set casts the value to Fragment.
 */
package com.renretix.shopdetail

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ShopDetailFragmentReference(activity: ShopDetailActivity) : MutablePropertyReference0Impl(activity, null as Class<*>?, null, null, 0) {
    override fun get(): Any? {
        return (receiver as ShopDetailActivity).fragment
    }

    override fun set(value: Any?) {
        (receiver as ShopDetailActivity).fragment = value as Fragment
    }
}
