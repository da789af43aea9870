package com.renretix.home.ui.component.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renretix.activities.customviews.CustomEmptyView

/**
 * The search's empty and error view: the app's empty view, told whether the search found nothing
 * or failed; its button runs the listener the screen gives.
 */
class EmptySearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class EmptyType(internal val appType: CustomEmptyView.CustomEmptyEnum) {
        SEARCH_ZRP(CustomEmptyView.CustomEmptyEnum.NO_RESULT_HOME),
        ERROR(CustomEmptyView.CustomEmptyEnum.ERROR),
    }

    private val emptyView = CustomEmptyView(context, null).also { addView(it) }

    fun reloadForEmptyEnum(type: EmptyType) {
        emptyView.reloadForEmptyEnum(type.appType)
    }

    fun setCustomViewEvent(listener: View.OnClickListener) {
        emptyView.setCustomViewEvent { listener.onClick(this) }
    }
}
