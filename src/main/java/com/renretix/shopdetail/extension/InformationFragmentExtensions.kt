/*
 * Data binding hides this layout unless required is true and information has non-blank text, so
 * required with "  " stays GONE.
 */
package com.renretix.shopdetail.extension

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

@BindingAdapter("required", "information")
fun ConstraintLayout.setRequiredInformation(required: Boolean, information: String?) {
    visibility = if (required && !information.isNullOrBlank()) View.VISIBLE else View.GONE
}
