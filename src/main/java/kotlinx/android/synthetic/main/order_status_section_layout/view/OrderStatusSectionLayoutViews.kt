@file:Suppress("unused")

package kotlinx.android.synthetic.main.order_status_section_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.R

/*
 * Accessors for the views of layout order_status_section_layout, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.content: LinearLayout
    get() = findViewById(R.id.content)

val View.imageDescription: ImageView
    get() = findViewById(R.id.imageDescription)

val View.textTittle: TextView
    get() = findViewById(R.id.textTittle)

val View.textDescription: TextView
    get() = findViewById(R.id.textDescription)

val View.buttonActionEnable: View
    get() = findViewById(R.id.buttonActionEnable)

val View.contentAction: LinearLayout
    get() = findViewById(R.id.contentAction)

val View.imageAction: ImageView
    get() = findViewById(R.id.imageAction)

val View.textAction: TextView
    get() = findViewById(R.id.textAction)

val View.lineSeparator: View
    get() = findViewById(R.id.lineSeparator)
