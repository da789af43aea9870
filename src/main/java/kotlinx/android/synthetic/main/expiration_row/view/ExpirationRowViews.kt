@file:Suppress("unused")

package kotlinx.android.synthetic.main.expiration_row.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renretix.R

/*
 * Accessors for the views of layout expiration_row, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.expiration_icon: ImageView
    get() = findViewById(R.id.expiration_icon)

val View.expirationAmount: TextView
    get() = findViewById(R.id.expirationAmount)

val View.expirationDate: TextView
    get() = findViewById(R.id.expirationDate)

val View.expirationWarning: TextView
    get() = findViewById(R.id.expirationWarning)
