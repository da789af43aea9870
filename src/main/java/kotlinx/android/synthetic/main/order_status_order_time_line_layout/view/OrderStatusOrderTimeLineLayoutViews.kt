@file:Suppress("unused")

package kotlinx.android.synthetic.main.order_status_order_time_line_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R

/*
 * Accessors for the views of layout order_status_order_time_line_layout, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.tv_current_step: TextView
    get() = findViewById(R.id.tv_current_step)

val View.iv_arrow: ImageView
    get() = findViewById(R.id.iv_arrow)

val View.rv_steps: RecyclerView
    get() = findViewById(R.id.rv_steps)
