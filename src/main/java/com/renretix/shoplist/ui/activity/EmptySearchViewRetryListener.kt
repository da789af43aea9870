/*
 * A click listener that runs the supplied action on every click, regardless of which view was
 * clicked.
 */
package com.renretix.shoplist.ui.activity

import android.view.View
import com.renretix.home.ui.component.empty.EmptySearchView

internal class EmptySearchViewRetryListener(
    type: EmptySearchView.EmptyType?,
    private val action: Function0<*>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        action.invoke()
    }

}
