@file:Suppress("unused")

package kotlinx.android.synthetic.main.custom_view_new_header_info.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renretix.R
import com.renretix.baseui.components.views.ratingview.RatingView
import com.renretix.baseui.views.PeyaTag

/*
 * Accessors for the views of layout custom_view_new_header_info, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.textViewRestoName: TextView
    get() = findViewById(R.id.textViewRestoName)

val View.textViewRestoInfo: TextView
    get() = findViewById(R.id.textViewRestoInfo)

val View.shopStatus: TextView
    get() = findViewById(R.id.shopStatus)

val View.discount_tag: TextView
    get() = findViewById(R.id.discount_tag)

val View.generalScore: RatingView
    get() = findViewById(R.id.generalScore)

val View.textReviewCount: TextView
    get() = findViewById(R.id.textReviewCount)

val View.textViewMaxQuantity: TextView
    get() = findViewById(R.id.textViewMaxQuantity)

val View.tagDeliveryBy: ConstraintLayout
    get() = findViewById(R.id.tagDeliveryBy)

val View.delivery_by_partner: PeyaTag
    get() = findViewById(R.id.delivery_by_partner)

val View.delivery_by_peya: PeyaTag
    get() = findViewById(R.id.delivery_by_peya)

val View.stampsContainer: LinearLayout
    get() = findViewById(R.id.stampsContainer)

val View.availableStampsTextView: TextView
    get() = findViewById(R.id.availableStampsTextView)
