package com.renretix.shoplist.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renretix.presenters.base.Retriable
import com.renretix.activities.customviews.CustomEmptyView as AppEmptyView

/**
 * The shop list's empty and error view: the app's empty view, built with its layout whether this
 * view is made in code or inflated, whose main button runs a click listener or retries a failed call.
 */
class CustomEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class CustomEmptyEnum(internal val appType: AppEmptyView.CustomEmptyEnum) {
        NO_RESULT_HOME(AppEmptyView.CustomEmptyEnum.NO_RESULT_HOME),
        ERROR(AppEmptyView.CustomEmptyEnum.ERROR),
    }

    private val emptyView = AppEmptyView(context, null).also { addView(it) }

    fun reloadForEmptyEnum(customEmptyEnum: CustomEmptyEnum) {
        emptyView.reloadForEmptyEnum(customEmptyEnum.appType)
    }

    fun setCustomViewEvent(listener: View.OnClickListener) {
        emptyView.setCustomViewEvent { listener.onClick(this) }
    }

    fun setCustomViewEvent(retriable: Retriable) {
        emptyView.setCustomViewEvent { retriable.retry() }
    }
}
