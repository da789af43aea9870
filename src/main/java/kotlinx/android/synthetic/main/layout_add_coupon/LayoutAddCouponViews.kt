@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_add_coupon

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.components.views.edittext.LabeledEditText

/*
 * Accessors for the views of layout layout_add_coupon, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Activity: each reads its view by id.
 */

val Activity.collapsing_toolbar: CustomPrimaryToolbar
    get() = findViewById(R.id.collapsing_toolbar)

val Activity.container: LinearLayout
    get() = findViewById(R.id.container)

val Activity.editTextCouponCode: LabeledEditText
    get() = findViewById(R.id.editTextCouponCode)

val Activity.buttonAddCoupon: Button
    get() = findViewById(R.id.buttonAddCoupon)
