/*
 * Text and view helpers for detail screens: discount and strike-through price styling, a leading
 * icon drawn inside the text, and the activity-scoped view model. The style helpers go through
 * setStyle, which picks the setTextAppearance overload by SDK level.
 */
package com.renretix.detail.views.extensions

import android.graphics.Paint
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.baseui.components.views.textview.CenterImageSpan
import com.renretix.baseui.extensions.getActivity
import com.renretix.detail.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * A discount gets the blue bold style, otherwise plain bold, both applied through setStyle.
 */
fun TextView.setDiscountStyle(showDiscount: Boolean) = when {
    showDiscount -> this.setStyle(R.style.LatoLeft14PxBoldBlue)
    else -> this.setStyle(R.style.LatoLeft14PxBold)
}

fun TextView.setDiscountText(tagText: String) {
    text = "$tagText ${context.getString(R.string.discount_card)}"
}

fun TextView.setIconOnStart(
    text: String,
    @DrawableRes icon: Int,
) {
    // The leading "*" is a placeholder that gets replaced by the icon span
    val textHead = "*$text"
    val builder = SpannableStringBuilder(textHead)
    // The span covers only index 0 to 1, so "Free" becomes "*Free" and only the first character is
    // drawn as the icon.
    builder.setSpan(
        CenterImageSpan(context, icon),
        0,
        1,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
    )
    // The SPANNABLE buffer type keeps the icon span attached to the text.
    setText(builder, TextView.BufferType.SPANNABLE)
}

fun TextView.setStyle(@StyleRes style: Int) {
    // The single-argument setTextAppearance exists only from API 23 (M), so older devices use the
    // context overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.setTextAppearance(style)
    } else {
        @Suppress("DEPRECATION")
        this.setTextAppearance(context, style)
    }
}

fun TextView.withCrossOut(enable: Boolean) {
    // Passing false changes nothing, so a strike-through set earlier stays in place.
    if (enable) {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setTextAppearance(context, R.style.LatoLeft11PxRegularDarkGray)
    }
}

/**
 * The view model that the hosting activity keeps (Koin's), so every view and fragment of that screen
 * shares one instance.
 */
fun <T : ViewModel> View.getSharedViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): T = (context.getActivity() as ViewModelStoreOwner).getViewModel(clazz, qualifier, parameters)
