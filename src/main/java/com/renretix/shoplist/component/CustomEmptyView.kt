package com.renretix.shoplist.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.renretix.presenters.base.Retriable

/**
 * The shop list's empty and error view: the app's empty view, built with its layout whether it is
 * made in code or inflated, whose main button runs a click listener or retries a failed call.
 */
class CustomEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.renretix.activities.customviews.CustomEmptyView(context, attrs) {

    fun setCustomViewEvent(listener: View.OnClickListener) {
        setCustomViewEvent(CustomViewEvent { listener.onClick(this) })
    }

    fun setCustomViewEvent(retriable: Retriable) {
        setCustomViewEvent(CustomViewEvent { retriable.retry() })
    }
}
