package com.renretix.activities.customviews.emptyview

import android.graphics.drawable.Drawable

/**
 * What custom_empty_view shows: an image, a title, a description and the action button's text.
 * A part left null (or a text left empty) is hidden.
 */
class EmptyViewModel(
    val drawable: Drawable? = null,
    val title: String? = null,
    val description: String? = null,
    val action: String? = null
)
