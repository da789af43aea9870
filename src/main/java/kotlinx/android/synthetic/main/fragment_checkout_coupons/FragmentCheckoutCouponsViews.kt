/*
 * Looks up each view of the coupon checkout layout by id inside the fragment's view, searching
 * again on every call. requireView throws IllegalStateException when the fragment has no view,
 * that is, before onCreateView or after onDestroyView.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_checkout_coupons

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.views.edittext.LabeledEditText

/*
 * Accessors for the views of layout fragment_checkout_coupons, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Fragment: each reads its view by id from the fragment's view.
 */

val Fragment.containerView: LinearLayout
    get() = requireView().findViewById(R.id.containerView)

/**
 * The view under this id must be a LabeledEditText, or the cast fails with ClassCastException.
 */
val Fragment.editTextCouponCode: LabeledEditText
    get() = requireView().findViewById(R.id.editTextCouponCode)

/**
 * Declared nullable, so a layout without this id gives null. The non-null accessors instead throw
 * a NullPointerException when their id is missing.
 */
val Fragment.buttonAddCoupon: Button?
    get() = requireView().findViewById(R.id.buttonAddCoupon)

/**
 * Nullable like buttonAddCoupon, so callers must handle null.
 */
val Fragment.buttonApply: Button?
    get() = requireView().findViewById(R.id.buttonApply)

val Fragment.textViewSubHeader: TextView
    get() = requireView().findViewById(R.id.textViewSubHeader)

val Fragment.viewEmptyAvailableCoupons: LinearLayout
    get() = requireView().findViewById(R.id.viewEmptyAvailableCoupons)

val Fragment.recyclerViewCoupon: RecyclerView
    get() = requireView().findViewById(R.id.recyclerViewCoupon)

val Fragment.textViewUnavailableTitle: TextView
    get() = requireView().findViewById(R.id.textViewUnavailableTitle)

val Fragment.textViewUnavailableDescription: TextView
    get() = requireView().findViewById(R.id.textViewUnavailableDescription)

val Fragment.recyclerViewCouponUnavailable: RecyclerView
    get() = requireView().findViewById(R.id.recyclerViewCouponUnavailable)

val Fragment.buttonClose: Button
    get() = requireView().findViewById(R.id.buttonClose)
