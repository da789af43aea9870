/*
 * Sets the toolbar's back navigation icon to either a white arrow or another arrow drawable, both
 * loaded without a theme.
 */
package com.renretix.useraccount.extensions

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.renretix.useraccount.R

fun Toolbar.setClearNavigationIcon() {
    this.navigationIcon = ResourcesCompat.getDrawable(this.resources, R.drawable.ic_arrow_back_white, null)
}

fun Toolbar.setDarkNavigationIcon() {
    this.navigationIcon = ResourcesCompat.getDrawable(this.resources, R.drawable.ic_arrow_back, null)
}
