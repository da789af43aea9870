/*
 * Data binding adapters let layout XML attributes set a recycler adapter, an image, a button's
 * fake-enabled look, the month and year lists of card expiry spinners, an input length cap and a
 * labeled field's hint. Each runs when its attribute's bound value is applied, and none keeps
 * state between calls.
 */
package com.renretix.extensions

import android.text.InputFilter
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.spinner.CustomSpinner
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.views.PeyaButton
import com.renretix.listadapters.payment.YearSpinnerAdapter
import java.util.ArrayList
import java.util.Calendar

@BindingAdapter("adapter")
fun setAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
    view.adapter = adapter
}

@BindingAdapter("bind:fakeEnabled")
fun PeyaButton.setFakeEnabled(enabled: Boolean) {
    // Nothing changes when the button has no type.
    this.buttonType?.let { type ->
        this.isFakeEnabled = enabled
        this.alpha = if (enabled) (type.disabledOpacityPercent / 100f) else 1f
    }
}

@BindingAdapter("image")
fun setImage(view: ImageView, resource: Int) {
    view.setImageResource(resource)
}

@BindingAdapter("months")
fun setMonths(view: CustomSpinner, fontsUtil: FontsUtil) {
    val items = view.resources.getStringArray(R.array.online_payment_method_expiration_months)
    val itemsList = items.toList()
    // The month names come from resources and are copied into the ArrayList that the adapter
    // takes.
    view.adapter = YearSpinnerAdapter(view.context, R.layout.spinner_credit_card_month_year_item_layout, ArrayList(itemsList), fontsUtil)
}

@BindingAdapter("nextYears")
fun setNextYears(view: CustomSpinner, fontsUtil: FontsUtil) {
    val years = view.resources.getInteger(R.integer.card_form_years_limit)
    val year = Calendar.getInstance().get(Calendar.YEAR)
    // The range is inclusive, so a limit of 10 from year Y gives Y through Y+10, which is eleven
    // entries.
    val list = (year..(year + years)).toList().map { it.toString() }
    view.adapter = YearSpinnerAdapter(view.context, R.layout.spinner_credit_card_month_year_item_layout, ArrayList(list), fontsUtil)
}

@BindingAdapter(value = ["textMaxLength"])
fun setTextMaxLength(view: EditText, length: Int) {
    // Replaces any filters already on the view.
    view.filters = arrayOf(InputFilter.LengthFilter(length))
}

@BindingAdapter(value = ["hintResource", "required"], requireAll = false)
fun setHintResource(editText: LabeledEditText, stringRes: Int, required: Boolean = false) {
    // A zero resource means no hint, so both the hint and the required flag stay untouched.
    if (stringRes != 0) {
        editText.setRequiredField(required)
        editText.hint = editText.resources.getString(stringRes)
    }
}
