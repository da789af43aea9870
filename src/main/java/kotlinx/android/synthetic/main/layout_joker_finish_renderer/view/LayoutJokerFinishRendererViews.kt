@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_joker_finish_renderer.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.renretix.R

/*
 * Accessors for the views of layout layout_joker_finish_renderer, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.jokerBodyTitle: TextView
    get() = findViewById(R.id.jokerBodyTitle)

val View.jokerBodyDescription: TextView
    get() = findViewById(R.id.jokerBodyDescription)

val View.jokerButtonPrimary: Button
    get() = findViewById(R.id.jokerButtonPrimary)

val View.jokerButtonSecondary: Button
    get() = findViewById(R.id.jokerButtonSecondary)
